/*
 * Annotation-only marker telling Hilt's aggregation to install
 * QuestionBankPaperMaterialViewModel_HiltModules.KeyModule into ActivityRetainedComponent for this
 * screen.
 */
package app.hilt.wiring;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
        components = "dagger.hilt.android.components.ActivityRetainedComponent",
        modules =
                "com.pellavia.yinji.new_ui.question_bank.material.QuestionBankPaperMaterialViewModel_HiltModules.KeyModule"
)
public class QuestionBankPaperMaterialViewModelKeyModule {
}
