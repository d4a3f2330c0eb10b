package app.hilt.aggregate;

/**
 * Paper list binds module goes in ViewModelComponent; renames break silently.
 */
@b5.a_2(modules = "com.pellavia.yinji.new_ui.question_bank.paperlist.QuestionBankPaperListViewModel_HiltModules.BindsModule", components = "dagger.hilt.android.components.ViewModelComponent")
public class QuestionBankPaperListViewModelBindsModule {
}
