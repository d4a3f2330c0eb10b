/*
 * Annotation-only marker telling Hilt's aggregation to install
 * QuestionBankWrongBookListViewModel_HiltModules.KeyModule into ActivityRetainedComponent for this
 * screen.
 */
package app.hilt.wiring;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
        components = "dagger.hilt.android.components.ActivityRetainedComponent",
        modules =
                "com.pellavia.yinji.new_ui.question_bank.wrong.QuestionBankWrongBookListViewModel_HiltModules.KeyModule"
)
public class QuestionBankWrongBookListViewModelKeyModule {
}
