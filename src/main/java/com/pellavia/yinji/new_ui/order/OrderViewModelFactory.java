/*
 * Dagger factory that builds an OrderRepository from an OrderApi. get() takes a fresh OrderApi
 * from the held provider on every call and hands it to newInstance, so this factory caches nothing
 * itself.
 */
package com.pellavia.yinji.new_ui.order;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class OrderViewModelFactory implements Factory<OrderRepository> {
  private final Provider<OrderApi> mApi;

  public OrderViewModelFactory(Provider<OrderApi> mApi) {
    this.mApi = mApi;
  }

  @Override
  public OrderRepository get() {
    return newInstance(mApi.get());
  }

  public static OrderViewModelFactory create(Provider<OrderApi> mApi) {
    return new OrderViewModelFactory(mApi);
  }

  public static OrderRepository newInstance(OrderApi mApi) {
    return new OrderRepository(mApi);
  }
}
