/*
 * Registers EmptyFragment's injector as an entry point of Hilt's FragmentComponent; only the
 * annotation matters.
 */
package app.hilt.aggregate;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(entryPoints = "com.pellavia.yinji.new_ui.course_detail.fragment.EmptyFragment_GeneratedInjector", components = "dagger.hilt.android.components.FragmentComponent")
public class EmptyFragmentEntryPoint {
}
