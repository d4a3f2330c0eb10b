package app.hilt.aggregate;

/**
 * KnowledgeShare key module goes in ActivityRetainedComponent, paired with binds.
 */
@b5.a_2(modules = "com.pellavia.yinji.new_ui.course_knowledge_list.viewmodel.KnowledgeShareViewModel_HiltModules.KeyModule", components = "dagger.hilt.android.components.ActivityRetainedComponent")
public class KnowledgeShareViewModelKeyModule {
}
