package app.hilt.wiring;

/**
 * Unchecked string names; keep them equal to the real module names.
 */
@b5.a_2(
        components = "dagger.hilt.android.components.ActivityRetainedComponent",
        modules =
                "com.pellavia.yinji.new_ui.course_knowledge_list.viewmodel.KnowledgeShareViewModel_HiltModules.KeyModule"
)
public class KnowledgeShareViewModelKeyModule {
}
