/*
 * Dagger factory that builds a CouponApiAction from a CourseDetailRepository supplied by its
 * provider. The Singleton scope is only recorded as metadata; the factory itself keeps no
 * instance, so any sharing depends on how the component wraps it.
 */
package com.pellavia.yinji.new_ui.course_detail.action;

import com.pellavia.yinji.new_ui.course_detail.data.CourseDetailRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CourseDetailAction_Factory implements Factory<CouponApiAction> {
  private final Provider<CourseDetailRepository> repositoryProvider;

  public CourseDetailAction_Factory(Provider<CourseDetailRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CouponApiAction get() {
    // Each call asks the provider for a repository and constructs a fresh action around it.
    return newInstance(repositoryProvider.get());
  }

  public static CourseDetailAction_Factory create(
      Provider<CourseDetailRepository> repositoryProvider) {
    return new CourseDetailAction_Factory(repositoryProvider);
  }

  /**
   * Static path for building the action directly when a repository is already at hand, without
   * going through a provider.
   */
  public static CouponApiAction newInstance(CourseDetailRepository repository) {
    return new CouponApiAction(repository);
  }
}
