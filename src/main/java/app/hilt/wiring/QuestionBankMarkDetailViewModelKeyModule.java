/*
 * Annotation-only marker telling Hilt's aggregation to install
 * QuestionBankMarkDetailViewModel_HiltModules.KeyModule into ActivityRetainedComponent.
 */
package app.hilt.wiring;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
        components = "dagger.hilt.android.components.ActivityRetainedComponent",
        modules =
                "com.pellavia.yinji.new_ui.question_bank.mark.QuestionBankMarkDetailViewModel_HiltModules.KeyModule"
)
public class QuestionBankMarkDetailViewModelKeyModule {
}
