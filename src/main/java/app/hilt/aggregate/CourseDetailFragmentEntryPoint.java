package app.hilt.aggregate;

/**
 * CourseDetailFragment injector goes to FragmentComponent; the string must match exactly.
 */
@b5.a_2(entryPoints = "com.pellavia.yinji.new_ui.course_detail.fragment.CourseDetailFragment_GeneratedInjector", components = "dagger.hilt.android.components.FragmentComponent")
public class CourseDetailFragmentEntryPoint {
}
