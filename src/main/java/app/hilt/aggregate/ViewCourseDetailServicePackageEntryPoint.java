/*
 * Registers ViewCourseDetailServicePackage's injector as an entry point of Hilt's ViewComponent;
 * only the annotation matters.
 */
package app.hilt.aggregate;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(entryPoints = "com.pellavia.yinji.new_ui.course_detail.view.ViewCourseDetailServicePackage_GeneratedInjector", components = "dagger.hilt.android.components.ViewComponent")
public class ViewCourseDetailServicePackageEntryPoint {
}
