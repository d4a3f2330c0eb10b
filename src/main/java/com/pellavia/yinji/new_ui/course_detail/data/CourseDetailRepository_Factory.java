/*
 * Dagger factory that builds a CourseDetailRepository around an ApiService obtained from its
 * provider. It carries no scope, so each get() produces a new repository.
 */
package com.pellavia.yinji.new_ui.course_detail.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import api.ApiService;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CourseDetailRepository_Factory implements Factory<CourseDetailRepository> {
  private final Provider<ApiService> serviceProvider;

  public CourseDetailRepository_Factory(Provider<ApiService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public CourseDetailRepository get() {
    // The provider is consulted on every call, so each repository gets whatever ApiService
    // instance the provider currently returns.
    return newInstance(serviceProvider.get());
  }

  public static CourseDetailRepository_Factory create(Provider<ApiService> serviceProvider) {
    return new CourseDetailRepository_Factory(serviceProvider);
  }

  /**
   * Static construction path used when the ApiService is already available.
   */
  public static CourseDetailRepository newInstance(ApiService service) {
    return new CourseDetailRepository(service);
  }
}
