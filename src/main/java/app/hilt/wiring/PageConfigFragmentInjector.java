/*
 * Annotation-only marker that has Hilt's aggregation add PageConfigFragment's injector entry point
 * to FragmentComponent.
 */
package app.hilt.wiring;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
        components = "dagger.hilt.android.components.FragmentComponent",
        entryPoints =
                "com.pellavia.yinji.new_ui.appconfig.PageConfigFragment_GeneratedInjector"
)
public class PageConfigFragmentInjector {
}
