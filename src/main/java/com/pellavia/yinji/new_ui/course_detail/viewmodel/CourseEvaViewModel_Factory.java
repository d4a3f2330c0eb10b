/*
 * Builds a new CourseEvaViewModel on every get by taking a repository from the stored provider and
 * passing it to the constructor. Unlike the share view model factory, it sets no fields after
 * construction. create wraps a provider in a new factory, and newInstance runs the constructor
 * step on its own.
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
public final class CourseEvaViewModel_Factory implements Factory<CourseEvaViewModel> {
  private final Provider<CourseDetailRepository> repositoryProvider;

  public CourseEvaViewModel_Factory(Provider<CourseDetailRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CourseEvaViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static CourseEvaViewModel_Factory create(
      Provider<CourseDetailRepository> repositoryProvider) {
    return new CourseEvaViewModel_Factory(repositoryProvider);
  }

  public static CourseEvaViewModel newInstance(CourseDetailRepository repository) {
    return new CourseEvaViewModel(repository);
  }
}
