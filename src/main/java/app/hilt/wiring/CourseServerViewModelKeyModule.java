/*
 * Annotation-only marker telling Hilt's aggregation to install
 * CourseServerViewModel_HiltModules.KeyModule into ActivityRetainedComponent.
 */
package app.hilt.wiring;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
        components = "dagger.hilt.android.components.ActivityRetainedComponent",
        modules =
                "com.pellavia.yinji.new_ui.course_knowledge_list.viewmodel.CourseServerViewModel_HiltModules.KeyModule"
)
public class CourseServerViewModelKeyModule {
}
