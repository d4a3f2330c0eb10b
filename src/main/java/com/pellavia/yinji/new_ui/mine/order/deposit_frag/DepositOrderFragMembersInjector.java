/*
 * Fills a DepositOrderFrag's orderApiActionImpl field from a provider: create or the constructor
 * keeps the provider, and injectMembers asks it for a value and passes that to the static field
 * writer.
 */
package com.pellavia.yinji.new_ui.mine.order.deposit_frag;

import com.pellavia.yinji.new_ui.order.order.action.OrderApiActionImpl;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Members injector of DepositOrderFrag: writes its orderApiActionImpl field.
 */
@QualifierMetadata
@DaggerGenerated
public final class DepositOrderFragMembersInjector implements MembersInjector<DepositOrderFrag> {
  private final Provider<OrderApiActionImpl> orderApiActionImplProvider;

  public DepositOrderFragMembersInjector(Provider<OrderApiActionImpl> orderApiActionImplProvider) {
    this.orderApiActionImplProvider = orderApiActionImplProvider;
  }

  public static MembersInjector<DepositOrderFrag> create(
      Provider<OrderApiActionImpl> orderApiActionImplProvider) {
    return new DepositOrderFragMembersInjector(orderApiActionImplProvider);
  }

  @Override
  public void injectMembers(DepositOrderFrag instance) {
    // The provider is asked again on each call; this injector caches no value between fragments.
    injectOrderApiActionImpl(instance, orderApiActionImplProvider.get());
  }

  @InjectedFieldSignature("com.pellavia.yinji.new_ui.mine.order.deposit_frag.DepositOrderFrag.orderApiActionImpl")
  public static void injectOrderApiActionImpl(DepositOrderFrag instance, OrderApiActionImpl orderApiActionImpl) {
    // Static and field-only, so the field can be set without an injector instance; the field must
    // be visible from this package for the assignment to compile.
    instance.orderApiActionImpl = orderApiActionImpl;
  }
}
