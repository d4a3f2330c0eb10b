package app.hilt.aggregate;

/**
 * Paper preview key module goes in ActivityRetainedComponent, named by string.
 */
@b5.a_2(modules = "com.pellavia.yinji.new_ui.question_bank.preview.QuestionBankPaperPreviewViewModel_HiltModules.KeyModule", components = "dagger.hilt.android.components.ActivityRetainedComponent")
public class QuestionBankPaperPreviewViewModelKeyModule {
}
