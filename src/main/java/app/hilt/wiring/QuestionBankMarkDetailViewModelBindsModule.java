/*
 * Annotation-only marker telling Hilt's aggregation to install
 * QuestionBankMarkDetailViewModel_HiltModules.BindsModule into ViewModelComponent.
 */
package app.hilt.wiring;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
        components = "dagger.hilt.android.components.ViewModelComponent",
        modules =
                "com.pellavia.yinji.new_ui.question_bank.mark.QuestionBankMarkDetailViewModel_HiltModules.BindsModule"
)
public class QuestionBankMarkDetailViewModelBindsModule {
}
