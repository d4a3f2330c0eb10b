/*
 * Annotation-only marker that has Hilt's aggregation add CourseDetailHomeFragment's injector entry
 * point to FragmentComponent.
 */
package app.hilt.wiring;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
        components = "dagger.hilt.android.components.FragmentComponent",
        entryPoints =
                "com.pellavia.yinji.new_ui.course_detail.fragment.CourseDetailHomeFragment_GeneratedInjector"
)
public class CourseDetailHomeFragmentInjector {
}
