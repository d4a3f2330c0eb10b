package app.hilt.aggregate;

/**
 * EmptyFragment injector goes to FragmentComponent; names are plain strings.
 */
@b5.a_2(entryPoints = "com.pellavia.yinji.new_ui.course_detail.fragment.EmptyFragment_GeneratedInjector", components = "dagger.hilt.android.components.FragmentComponent")
public class EmptyFragmentEntryPoint {
}
