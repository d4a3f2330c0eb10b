package app.hilt.aggregate;

/**
 * KnowledgeShare binds module goes in ViewModelComponent, named as a string.
 */
@b5.a_2(modules = "com.pellavia.yinji.new_ui.course_knowledge_list.viewmodel.KnowledgeShareViewModel_HiltModules.BindsModule", components = "dagger.hilt.android.components.ViewModelComponent")
public class KnowledgeShareViewModelBindsModule {
}
