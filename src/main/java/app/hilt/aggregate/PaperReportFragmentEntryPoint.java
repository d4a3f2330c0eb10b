/*
 * Registers PaperReportFragment's injector as an entry point of Hilt's FragmentComponent; only the
 * annotation matters here.
 */
package app.hilt.aggregate;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(entryPoints = "com.pellavia.yinji.new_ui.question_bank.report.PaperReportFragment_GeneratedInjector", components = "dagger.hilt.android.components.FragmentComponent")
public class PaperReportFragmentEntryPoint {
}
