package app.hilt.aggregate;

/**
 * CourseEvaFragment injector goes to FragmentComponent; the string must match the class.
 */
@b5.a_2(entryPoints = "com.pellavia.yinji.new_ui.course_detail.fragment.CourseEvaFragment_GeneratedInjector", components = "dagger.hilt.android.components.FragmentComponent")
public class CourseEvaFragmentEntryPoint {
}
