/*
 * Dagger members injector that fills NewOrderActivity's dependencies from four providers.
 * injectMembers asks the order-action and common-action providers for an instance once each per
 * injection. The two pop windows are wrapped with DoubleCheck.lazy, so each is built only when the
 * activity first calls get() on its Lazy, and is reused after that. The static inject methods let
 * generated component code write each member without an injector instance.
 */
package com.pellavia.yinji.new_ui.order.order;

import com.pellavia.yinji.new_ui.CommonAction;
import com.pellavia.yinji.new_ui.order.order.action.OrderApiActionImpl;
import com.pellavia.yinji.new_ui.order.order.pop.CodeSelectPopWindow;
import com.pellavia.yinji.new_ui.order.order.pop.PaySelectPopWindow;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class NewOrderActivityMembersInjector implements MembersInjector<NewOrderActivity> {
  private final Provider<OrderApiActionImpl> actionProvider;

  private final Provider<CommonAction> commonActionProvider;

  private final Provider<CodeSelectPopWindow> codeSelectPopWindowProvider;

  private final Provider<PaySelectPopWindow> paySelectPopWindowProvider;

  public NewOrderActivityMembersInjector(Provider<OrderApiActionImpl> actionProvider,
      Provider<CommonAction> commonActionProvider,
      Provider<CodeSelectPopWindow> codeSelectPopWindowProvider,
      Provider<PaySelectPopWindow> paySelectPopWindowProvider) {
    this.actionProvider = actionProvider;
    this.commonActionProvider = commonActionProvider;
    this.codeSelectPopWindowProvider = codeSelectPopWindowProvider;
    this.paySelectPopWindowProvider = paySelectPopWindowProvider;
  }

  public static MembersInjector<NewOrderActivity> create(
      Provider<OrderApiActionImpl> actionProvider, Provider<CommonAction> commonActionProvider,
      Provider<CodeSelectPopWindow> codeSelectPopWindowProvider,
      Provider<PaySelectPopWindow> paySelectPopWindowProvider) {
    return new NewOrderActivityMembersInjector(actionProvider, commonActionProvider, codeSelectPopWindowProvider, paySelectPopWindowProvider);
  }

  @Override
  public void injectMembers(NewOrderActivity instance) {
    // The two direct field writes come first, then the two setter calls. The setters receive Lazy
    // wrappers, not built pop windows.
    injectOrderApiActionImpl(instance, actionProvider.get());
    injectCommonAction(instance, commonActionProvider.get());
    // DoubleCheck.lazy memoizes the first get() result under thread-safe double-checked locking,
    // so a pop window is not constructed during injection, only on first use.
    injectCodeSelectPopWindow(instance, DoubleCheck.lazy(codeSelectPopWindowProvider));
    injectPaySelectPopWindow(instance, DoubleCheck.lazy(paySelectPopWindowProvider));
  }

  @InjectedFieldSignature("com.pellavia.yinji.new_ui.order.order.NewOrderActivity.commonAction")
  public static void injectCommonAction(NewOrderActivity instance, CommonAction commonAction) {
    instance.commonAction = commonAction;
  }

  @InjectedFieldSignature("com.pellavia.yinji.new_ui.order.order.NewOrderActivity.orderApiActionImpl")
  public static void injectOrderApiActionImpl(NewOrderActivity instance,
      OrderApiActionImpl orderApiActionImpl) {
    instance.orderApiActionImpl = orderApiActionImpl;
  }

  /**
   * Unlike the two field injectors, the pop-window members go through setters on the activity,
   * which receive the Lazy wrapper itself.
   */
  public static void injectCodeSelectPopWindow(NewOrderActivity instance,
      dagger.Lazy<CodeSelectPopWindow> codeSelectPopWindow) {
    instance.setCodeSelectPopWindow(codeSelectPopWindow);
  }

  public static void injectPaySelectPopWindow(NewOrderActivity instance,
      dagger.Lazy<PaySelectPopWindow> paySelectPopWindow) {
    instance.setPaySelectPopWindow(paySelectPopWindow);
  }
}
