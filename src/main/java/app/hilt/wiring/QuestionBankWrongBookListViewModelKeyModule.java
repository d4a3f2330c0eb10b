package app.hilt.wiring;

/**
 * Names are unchecked strings; they must match the target module exactly.
 */
@b5.a_2(
        components = "dagger.hilt.android.components.ActivityRetainedComponent",
        modules =
                "com.pellavia.yinji.new_ui.question_bank.wrong.QuestionBankWrongBookListViewModel_HiltModules.KeyModule"
)
public class QuestionBankWrongBookListViewModelKeyModule {
}
