package com.pellavia.yinji.new_ui.mine.order.deposit_detail;

import com.pellavia.yinji.new_ui.order.order.action.OrderApiActionImpl;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Members injector of DepositOrderDetailAct: writes its orderApiActionImpl field.
 */
@QualifierMetadata
@DaggerGenerated
public final class DepositOrderDetailActMembersInjector implements MembersInjector<DepositOrderDetailAct> {
  private final Provider<OrderApiActionImpl> orderApiActionImplProvider;

  public DepositOrderDetailActMembersInjector(Provider<OrderApiActionImpl> orderApiActionImplProvider) {
    this.orderApiActionImplProvider = orderApiActionImplProvider;
  }

  public static MembersInjector<DepositOrderDetailAct> create(
      Provider<OrderApiActionImpl> orderApiActionImplProvider) {
    return new DepositOrderDetailActMembersInjector(orderApiActionImplProvider);
  }

  @Override
  public void injectMembers(DepositOrderDetailAct instance) {
    injectOrderApiActionImpl(instance, orderApiActionImplProvider.get());
  }

  @InjectedFieldSignature("com.pellavia.yinji.new_ui.mine.order.deposit_detail.DepositOrderDetailAct.orderApiActionImpl")
  public static void injectOrderApiActionImpl(DepositOrderDetailAct instance, OrderApiActionImpl orderApiActionImpl) {
    instance.orderApiActionImpl = orderApiActionImpl;
  }
}
