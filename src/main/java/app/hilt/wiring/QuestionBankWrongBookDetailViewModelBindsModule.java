/*
 * Annotation-only marker telling Hilt's aggregation to install
 * QuestionBankWrongBookDetailViewModel_HiltModules.BindsModule into ViewModelComponent for this
 * screen.
 */
package app.hilt.wiring;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
        components = "dagger.hilt.android.components.ViewModelComponent",
        modules =
                "com.pellavia.yinji.new_ui.question_bank.wrong.QuestionBankWrongBookDetailViewModel_HiltModules.BindsModule"
)
public class QuestionBankWrongBookDetailViewModelBindsModule {
}
