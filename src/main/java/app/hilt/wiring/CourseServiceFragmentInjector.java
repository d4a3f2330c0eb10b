package app.hilt.wiring;

/**
 * The Java compiler does not check these names; update them on any rename.
 */
@b5.a_2(
        components = "dagger.hilt.android.components.FragmentComponent",
        entryPoints =
                "com.pellavia.yinji.new_ui.course_knowledge_list.fragment.CourseServiceFragment_GeneratedInjector"
)
public class CourseServiceFragmentInjector {
}
