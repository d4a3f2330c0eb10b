/*
 * Fills the three dependency fields of an already constructed NewOrderViewModel, holding the API
 * action, the data mapper and the form data, by assigning them directly. injectMembers takes one
 * value from each provider and hands it to the matching static setter. The factory in this package
 * calls the same setters right after construction, so both paths share one assignment routine per
 * field. Because the assignment is direct, those fields must not be private.
 */
package com.pellavia.yinji.new_ui.order.order.viewmodel;

import com.pellavia.yinji.new_ui.order.order.action.OrderApiActionImpl;
import com.pellavia.yinji.new_ui.order.order.action.OrderDataMapper;
import com.pellavia.yinji.new_ui.order.order.OrderFormData;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class NewOrderViewModelMembersInjector implements MembersInjector<NewOrderViewModel> {
  private final Provider<OrderApiActionImpl> apiActionProvider;

  private final Provider<OrderDataMapper> modelActionProvider;

  private final Provider<OrderFormData> memberVariablesProvider;

  public NewOrderViewModelMembersInjector(Provider<OrderApiActionImpl> apiActionProvider,
      Provider<OrderDataMapper> modelActionProvider,
      Provider<OrderFormData> memberVariablesProvider) {
    this.apiActionProvider = apiActionProvider;
    this.modelActionProvider = modelActionProvider;
    this.memberVariablesProvider = memberVariablesProvider;
  }

  @Override
  public void injectMembers(NewOrderViewModel instance) {
    // Assigns in a fixed order: API action, then mapper, then form data. Each provider is asked
    // once per call, so injecting the same instance twice replaces all three fields with whatever
    // the providers return the second time.
    injectOrderApiActionImpl(instance, apiActionProvider.get());
    injectOrderModelActionImpl(instance, modelActionProvider.get());
    injectOrderMemberVariables(instance, memberVariablesProvider.get());
  }

  public static MembersInjector<NewOrderViewModel> create(
      Provider<OrderApiActionImpl> apiActionProvider,
      Provider<OrderDataMapper> modelActionProvider,
      Provider<OrderFormData> memberVariablesProvider) {
    return new NewOrderViewModelMembersInjector(apiActionProvider, modelActionProvider, memberVariablesProvider);
  }

  /**
   * The annotation names the field this setter writes, spelled out as package, class and field
   * name.
   */
  @InjectedFieldSignature("com.pellavia.yinji.new_ui.order.order.viewmodel.NewOrderViewModel.orderApiActionImpl")
  public static void injectOrderApiActionImpl(NewOrderViewModel instance,
      OrderApiActionImpl orderApiActionImpl) {
    instance.orderApiActionImpl = orderApiActionImpl;
  }

  /**
   * The parameter type is OrderDataMapper while the field is named orderModelActionImpl; the
   * field's declared type has to accept an OrderDataMapper for this assignment to compile.
   */
  @InjectedFieldSignature("com.pellavia.yinji.new_ui.order.order.viewmodel.NewOrderViewModel.orderModelActionImpl")
  public static void injectOrderModelActionImpl(NewOrderViewModel instance,
      OrderDataMapper orderModelActionImpl) {
    instance.orderModelActionImpl = orderModelActionImpl;
  }

  @InjectedFieldSignature("com.pellavia.yinji.new_ui.order.order.viewmodel.NewOrderViewModel.orderMemberVariables")
  public static void injectOrderMemberVariables(NewOrderViewModel instance,
      OrderFormData orderMemberVariables) {
    instance.orderMemberVariables = orderMemberVariables;
  }
}
