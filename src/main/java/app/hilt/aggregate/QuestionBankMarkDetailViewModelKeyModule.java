package app.hilt.aggregate;

/**
 * Mark detail key module goes in ActivityRetainedComponent, not ViewModelComponent.
 */
@b5.a_2(modules = "com.pellavia.yinji.new_ui.question_bank.mark.QuestionBankMarkDetailViewModel_HiltModules.KeyModule", components = "dagger.hilt.android.components.ActivityRetainedComponent")
public class QuestionBankMarkDetailViewModelKeyModule {
}
