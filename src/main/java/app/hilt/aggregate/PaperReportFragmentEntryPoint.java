package app.hilt.aggregate;

/**
 * PaperReportFragment injector goes to FragmentComponent by string name.
 */
@b5.a_2(entryPoints = "com.pellavia.yinji.new_ui.question_bank.report.PaperReportFragment_GeneratedInjector", components = "dagger.hilt.android.components.FragmentComponent")
public class PaperReportFragmentEntryPoint {
}
