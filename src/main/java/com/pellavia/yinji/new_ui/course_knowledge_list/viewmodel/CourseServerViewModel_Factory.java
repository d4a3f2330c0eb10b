/*
 * Dagger factory for CourseServerViewModel. get() takes a KnowledgeRepository from the provider
 * given at creation and passes it to newInstance, which calls the ViewModel constructor directly.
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
public final class CourseServerViewModel_Factory implements Factory<CourseServerViewModel> {
  private final Provider<KnowledgeRepository> repositoryProvider;

  public CourseServerViewModel_Factory(Provider<KnowledgeRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CourseServerViewModel get() {
    // The provider is asked on every get(), so each call yields a new ViewModel around whatever
    // repository the provider returns at that moment.
    return newInstance(repositoryProvider.get());
  }

  public static CourseServerViewModel_Factory create(
      Provider<KnowledgeRepository> repositoryProvider) {
    return new CourseServerViewModel_Factory(repositoryProvider);
  }

  public static CourseServerViewModel newInstance(KnowledgeRepository repository) {
    return new CourseServerViewModel(repository);
  }
}
