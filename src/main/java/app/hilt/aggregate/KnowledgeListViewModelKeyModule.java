package app.hilt.aggregate;

/**
 * KnowledgeList key module goes in ActivityRetainedComponent, beside its binds module.
 */
@b5.a_2(modules = "com.pellavia.yinji.new_ui.course_knowledge_list.viewmodel.KnowledgeListViewModel_HiltModules.KeyModule", components = "dagger.hilt.android.components.ActivityRetainedComponent")
public class KnowledgeListViewModelKeyModule {
}
