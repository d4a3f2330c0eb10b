/*
 * Dagger factory that builds OrderApiActionImpl from an OrderRepository. The Singleton scope
 * metadata means one instance is shared across the application. This factory itself calls the
 * repository provider and constructs a new instance on every get().
 */
package com.pellavia.yinji.new_ui.order.order.action;

import com.pellavia.yinji.new_ui.order.OrderRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class OrderActionFactory implements Factory<OrderApiActionImpl> {
  private final Provider<OrderRepository> mDataProvider;

  public OrderActionFactory(Provider<OrderRepository> mDataProvider) {
    this.mDataProvider = mDataProvider;
  }

  @Override
  public OrderApiActionImpl get() {
    return newInstance(mDataProvider.get());
  }

  public static OrderActionFactory create(Provider<OrderRepository> mDataProvider) {
    return new OrderActionFactory(mDataProvider);
  }

  public static OrderApiActionImpl newInstance(OrderRepository mData) {
    return new OrderApiActionImpl(mData);
  }
}
