package app.hilt.aggregate;

/**
 * Links the KnowledgeFragment injector to FragmentComponent by unchecked string name.
 */
@b5.a_2(entryPoints = "com.pellavia.yinji.new_ui.course_knowledge_list.fragment.KnowledgeFragment_GeneratedInjector", components = "dagger.hilt.android.components.FragmentComponent")
public class KnowledgeFragmentEntryPoint {
}
