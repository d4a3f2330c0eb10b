/*
 * Installs PaperReportViewModel's BindsModule into Hilt's ViewModelComponent; the empty class only
 * carries this annotation.
 */
package app.hilt.aggregate;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(modules = "com.pellavia.yinji.new_ui.question_bank.report.PaperReportViewModel_HiltModules.BindsModule", components = "dagger.hilt.android.components.ViewModelComponent")
public class PaperReportViewModelBindsModule {
}
