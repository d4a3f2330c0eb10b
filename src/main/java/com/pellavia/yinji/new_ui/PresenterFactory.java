package com.pellavia.yinji.new_ui;

import api.ApiService;

import dagger.internal.e_2;
import dagger.internal.r_2;
import dagger.internal.s_2;

import javax.inject.Provider;

@e_2
@r_2
@s_2
public final class PresenterFactory implements dagger.internal.h_2<CommonRepository> {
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
