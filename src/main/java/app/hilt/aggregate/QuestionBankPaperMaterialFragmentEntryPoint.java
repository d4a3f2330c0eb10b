package app.hilt.aggregate;

/**
 * Paper material fragment injector goes to FragmentComponent by string name.
 */
@b5.a_2(entryPoints = "com.pellavia.yinji.new_ui.question_bank.material.QuestionBankPaperMaterialFragment_GeneratedInjector", components = "dagger.hilt.android.components.FragmentComponent")
public class QuestionBankPaperMaterialFragmentEntryPoint {
}
