package app.hilt.aggregate;

/**
 * CourseDetailHomeFragment injector goes to FragmentComponent by unchecked name.
 */
@b5.a_2(entryPoints = "com.pellavia.yinji.new_ui.course_detail.fragment.CourseDetailHomeFragment_GeneratedInjector", components = "dagger.hilt.android.components.FragmentComponent")
public class CourseDetailHomeFragmentEntryPoint {
}
