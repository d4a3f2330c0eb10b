package app.hilt.aggregate;

/**
 * A View, not a fragment, so it targets ViewComponent.
 */
@b5.a_2(entryPoints = "com.pellavia.yinji.new_ui.course_detail.view.ViewCourseDetailServicePackage_GeneratedInjector", components = "dagger.hilt.android.components.ViewComponent")
public class ViewCourseDetailServicePackageEntryPoint {
}
