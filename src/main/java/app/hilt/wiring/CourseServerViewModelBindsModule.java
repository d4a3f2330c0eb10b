/*
 * Annotation-only marker telling Hilt's aggregation to install
 * CourseServerViewModel_HiltModules.BindsModule into ViewModelComponent.
 */
package app.hilt.wiring;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
        components = "dagger.hilt.android.components.ViewModelComponent",
        modules =
                "com.pellavia.yinji.new_ui.course_knowledge_list.viewmodel.CourseServerViewModel_HiltModules.BindsModule"
)
public class CourseServerViewModelBindsModule {
}
