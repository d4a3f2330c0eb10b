/*
 * Dagger factory for OrderFormData, built with its no-argument constructor. The ViewModelScoped
 * metadata marks the binding so one OrderFormData is reused per view model. Because the factory is
 * stateless, create() returns a single shared instance.
 */
package com.pellavia.yinji.new_ui.order.order;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("dagger.hilt.android.scopes.ViewModelScoped")
public final class NewOrderProviderFactory implements Factory<OrderFormData> {
  @Override
  public OrderFormData get() {
    return newInstance();
  }

  public static NewOrderProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OrderFormData newInstance() {
    return new OrderFormData();
  }

  private static final class InstanceHolder {
    private static final NewOrderProviderFactory INSTANCE = new NewOrderProviderFactory();
  }
}
