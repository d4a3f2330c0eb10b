/*
 * Dagger factory for OrderDataMapper, which is built with a no-argument constructor and then gets
 * field injection. get() constructs the mapper first and only then injects orderMemberVariables,
 * so that field is still unset while the constructor runs.
 */
package com.pellavia.yinji.new_ui.order.order.action;

import com.pellavia.yinji.new_ui.order.order.OrderFormData;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("dagger.hilt.android.scopes.ViewModelScoped")
public final class OrderActionProviderFactory implements Factory<OrderDataMapper> {
  private final Provider<OrderFormData> provider;

  public OrderActionProviderFactory(Provider<OrderFormData> provider) {
    this.provider = provider;
  }

  @Override
  public OrderDataMapper get() {
    OrderDataMapper instance = newInstance();
    // Injection must follow construction. Returning before this line would leave the mapper
    // without its form data.
    OrderActionMembersInjector.injectOrderMemberVariables(instance, provider.get());
    return instance;
  }

  public static OrderActionProviderFactory create(Provider<OrderFormData> provider) {
    return new OrderActionProviderFactory(provider);
  }

  public static OrderDataMapper newInstance() {
    return new OrderDataMapper();
  }
}
