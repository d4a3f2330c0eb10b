package app.hilt.wiring;

/**
 * Names are plain strings, so renaming the target module leaves them stale.
 */
@b5.a_2(
        components = "dagger.hilt.android.components.ActivityRetainedComponent",
        modules =
                "com.pellavia.yinji.new_ui.question_bank.mark.QuestionBankMarkDetailViewModel_HiltModules.KeyModule"
)
public class QuestionBankMarkDetailViewModelKeyModule {
}
