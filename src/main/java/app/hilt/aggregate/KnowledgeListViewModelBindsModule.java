/*
 * Installs KnowledgeListViewModel's BindsModule into Hilt's ViewModelComponent; the empty class
 * exists only to carry this annotation.
 */
package app.hilt.aggregate;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(modules = "com.pellavia.yinji.new_ui.course_knowledge_list.viewmodel.KnowledgeListViewModel_HiltModules.BindsModule", components = "dagger.hilt.android.components.ViewModelComponent")
public class KnowledgeListViewModelBindsModule {
}
