package app.hilt.wiring;

/**
 * Plain string names; a rename of the module leaves this entry stale.
 */
@b5.a_2(
        components = "dagger.hilt.android.components.ActivityRetainedComponent",
        modules =
                "com.pellavia.yinji.new_ui.course_knowledge_list.viewmodel.KnowledgeListViewModel_HiltModules.KeyModule"
)
public class KnowledgeListViewModelKeyModule {
}
