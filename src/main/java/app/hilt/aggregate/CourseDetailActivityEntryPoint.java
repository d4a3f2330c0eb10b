package app.hilt.aggregate;

/**
 * CourseDetailActivity injector goes to ActivityComponent by string name.
 */
@b5.a_2(entryPoints = "com.pellavia.yinji.new_ui.course_detail.CourseDetailActivity_GeneratedInjector", components = "dagger.hilt.android.components.ActivityComponent")
public class CourseDetailActivityEntryPoint {
}
