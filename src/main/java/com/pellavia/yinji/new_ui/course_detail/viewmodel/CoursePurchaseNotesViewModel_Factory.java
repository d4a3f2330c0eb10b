/*
 * Builds CoursePurchaseNotesViewModel instances for Dagger. get pulls a repository from the stored
 * provider and passes it to newInstance, which calls the constructor, so each call yields a new
 * view model. Nothing is injected after construction. create builds a factory around a given
 * provider.
 */
package com.pellavia.yinji.new_ui.course_detail.viewmodel;

import com.pellavia.yinji.new_ui.course_detail.data.CourseDetailRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CoursePurchaseNotesViewModel_Factory implements Factory<CoursePurchaseNotesViewModel> {
  private final Provider<CourseDetailRepository> repositoryProvider;

  public CoursePurchaseNotesViewModel_Factory(Provider<CourseDetailRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CoursePurchaseNotesViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static CoursePurchaseNotesViewModel_Factory create(
      Provider<CourseDetailRepository> repositoryProvider) {
    return new CoursePurchaseNotesViewModel_Factory(repositoryProvider);
  }

  public static CoursePurchaseNotesViewModel newInstance(CourseDetailRepository repository) {
    return new CoursePurchaseNotesViewModel(repository);
  }
}
