/*
 * Creates CourseTimeTableViewModel instances for Dagger. Each get takes a repository from the
 * stored provider and hands it to newInstance, which invokes the constructor, so every call
 * returns a fresh view model with no further field injection. create wraps a provider in a new
 * factory.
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
public final class CourseTimeTableViewModel_Factory implements Factory<CourseTimeTableViewModel> {
  private final Provider<CourseDetailRepository> repositoryProvider;

  public CourseTimeTableViewModel_Factory(Provider<CourseDetailRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CourseTimeTableViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static CourseTimeTableViewModel_Factory create(
      Provider<CourseDetailRepository> repositoryProvider) {
    return new CourseTimeTableViewModel_Factory(repositoryProvider);
  }

  public static CourseTimeTableViewModel newInstance(CourseDetailRepository repository) {
    return new CourseTimeTableViewModel(repository);
  }
}
