package app.hilt.aggregate;

/**
 * Paper material binds module goes in ViewModelComponent, named by string.
 */
@b5.a_2(modules = "com.pellavia.yinji.new_ui.question_bank.material.QuestionBankPaperMaterialViewModel_HiltModules.BindsModule", components = "dagger.hilt.android.components.ViewModelComponent")
public class QuestionBankPaperMaterialViewModelBindsModule {
}
