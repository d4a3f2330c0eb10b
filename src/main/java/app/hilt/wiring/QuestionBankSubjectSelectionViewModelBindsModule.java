/*
 * Annotation-only marker telling Hilt's aggregation to install
 * QuestionBankSubjectSelectionViewModel_HiltModules.BindsModule into ViewModelComponent for this
 * screen.
 */
package app.hilt.wiring;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
        components = "dagger.hilt.android.components.ViewModelComponent",
        modules =
                "com.pellavia.yinji.new_ui.question_bank.subject.QuestionBankSubjectSelectionViewModel_HiltModules.BindsModule"
)
public class QuestionBankSubjectSelectionViewModelBindsModule {
}
