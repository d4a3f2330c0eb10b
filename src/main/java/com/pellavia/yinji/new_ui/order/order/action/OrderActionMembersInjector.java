/*
 * Members injector that sets OrderDataMapper's orderMemberVariables field from an OrderFormData
 * provider. OrderActionProviderFactory calls its static inject method right after constructing a
 * mapper.
 */
package com.pellavia.yinji.new_ui.order.order.action;

import com.pellavia.yinji.new_ui.order.order.OrderFormData;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class OrderActionMembersInjector implements MembersInjector<OrderDataMapper> {
  private final Provider<OrderFormData> provider;

  public OrderActionMembersInjector(Provider<OrderFormData> provider) {
    this.provider = provider;
  }

  public static MembersInjector<OrderDataMapper> create(Provider<OrderFormData> provider) {
    return new OrderActionMembersInjector(provider);
  }

  @Override
  public void injectMembers(OrderDataMapper instance) {
    // The provider is called once per injection. With the view-model-scoped OrderFormData binding,
    // every mapper injected within one view model receives the same form data.
    injectOrderMemberVariables(instance, provider.get());
  }

  @InjectedFieldSignature("com.pellavia.yinji.new_ui.order.order.action.OrderDataMapper.orderMemberVariables")
  public static void injectOrderMemberVariables(OrderDataMapper instance,
      OrderFormData orderMemberVariables) {
    instance.orderMemberVariables = orderMemberVariables;
  }
}
