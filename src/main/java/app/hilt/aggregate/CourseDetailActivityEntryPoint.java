/*
 * Registers CourseDetailActivity's injector as an entry point of Hilt's ActivityComponent; only
 * the annotation matters.
 */
package app.hilt.aggregate;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(entryPoints = "com.pellavia.yinji.new_ui.course_detail.CourseDetailActivity_GeneratedInjector", components = "dagger.hilt.android.components.ActivityComponent")
public class CourseDetailActivityEntryPoint {
}
