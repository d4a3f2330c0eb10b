/*
 * Dagger factory for KnowledgeShareViewModel. get() asks the stored provider for a
 * KnowledgeRepository and passes it to newInstance, which calls the constructor. newInstance can
 * also be called directly with a repository.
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
public final class KnowledgeShareViewModel_Factory implements Factory<KnowledgeShareViewModel> {
  private final Provider<KnowledgeRepository> repositoryProvider;

  public KnowledgeShareViewModel_Factory(Provider<KnowledgeRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public KnowledgeShareViewModel get() {
    // The provider is asked on every call and no ViewModel is kept, so each get() returns a new
    // KnowledgeShareViewModel.
    return newInstance(repositoryProvider.get());
  }

  public static KnowledgeShareViewModel_Factory create(
      Provider<KnowledgeRepository> repositoryProvider) {
    return new KnowledgeShareViewModel_Factory(repositoryProvider);
  }

  public static KnowledgeShareViewModel newInstance(KnowledgeRepository repository) {
    return new KnowledgeShareViewModel(repository);
  }
}
