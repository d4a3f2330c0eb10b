/*
 * Creates CommonRepository objects from an ApiService for Dagger. No scope is named in the
 * metadata, so each get() asks the provider for an ApiService and wraps it in a new
 * CommonRepository. newInstance lets callers do the same with an ApiService they already hold.
 */
package com.pellavia.yinji.new_ui;

import api.ApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PresenterFactory implements dagger.internal.Factory<CommonRepository> {
  private final Provider<ApiService> dependencyProvider;

  public PresenterFactory(Provider<ApiService> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public CommonRepository get() {
    return newInstance(dependencyProvider.get());
  }

  public static PresenterFactory create(Provider<ApiService> dependencyProvider) {
    return new PresenterFactory(dependencyProvider);
  }

  public static CommonRepository newInstance(ApiService dependency) {
    return new CommonRepository(dependency);
  }
}
