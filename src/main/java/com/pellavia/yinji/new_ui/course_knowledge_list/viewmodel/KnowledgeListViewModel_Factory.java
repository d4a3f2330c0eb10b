/*
 * Dagger factory for KnowledgeListViewModel. Each get() pulls a KnowledgeRepository from the
 * provider stored at creation and builds the ViewModel through newInstance.
 */
package com.pellavia.yinji.new_ui.course_knowledge_list.viewmodel;

import com.pellavia.yinji.new_ui.course_knowledge_list.data.KnowledgeRepository;

import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@dagger.internal.DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class KnowledgeListViewModel_Factory implements Factory<KnowledgeListViewModel> {
  private final Provider<KnowledgeRepository> repositoryProvider;

  public KnowledgeListViewModel_Factory(Provider<KnowledgeRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public KnowledgeListViewModel get() {
    // No instance is cached, so two get() calls give two separate ViewModels. Whether they share a
    // repository depends on the provider.
    return newInstance(repositoryProvider.get());
  }

  public static KnowledgeListViewModel_Factory create(
      Provider<KnowledgeRepository> repositoryProvider) {
    return new KnowledgeListViewModel_Factory(repositoryProvider);
  }

  public static KnowledgeListViewModel newInstance(KnowledgeRepository repository) {
    return new KnowledgeListViewModel(repository);
  }
}
