/*
 * Annotation-only marker that has Hilt's aggregation add CourseServiceFragment's injector entry
 * point to FragmentComponent.
 */
package app.hilt.wiring;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
        components = "dagger.hilt.android.components.FragmentComponent",
        entryPoints =
                "com.pellavia.yinji.new_ui.course_knowledge_list.fragment.CourseServiceFragment_GeneratedInjector"
)
public class CourseServiceFragmentInjector {
}
