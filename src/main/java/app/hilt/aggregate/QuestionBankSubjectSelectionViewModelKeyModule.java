package app.hilt.aggregate;

/**
 * Places the selection key module in ActivityRetainedComponent, named by string.
 */
@b5.a_2(modules = "com.pellavia.yinji.new_ui.question_bank.subject.QuestionBankSubjectSelectionViewModel_HiltModules.KeyModule", components = "dagger.hilt.android.components.ActivityRetainedComponent")
public class QuestionBankSubjectSelectionViewModelKeyModule {
}
