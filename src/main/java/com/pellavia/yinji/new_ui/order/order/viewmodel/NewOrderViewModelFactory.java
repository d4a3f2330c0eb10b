/*
 * Builds NewOrderViewModel instances for the dependency graph in two steps. The view model is
 * created through its no-argument constructor. Its three fields are then filled from the providers
 * through the static setters of NewOrderViewModelMembersInjector. Each call to get asks every
 * provider again, so whether the dependencies are shared between view models depends on how those
 * providers are scoped.
 */
package com.pellavia.yinji.new_ui.order.order.viewmodel;

import com.pellavia.yinji.new_ui.order.order.action.OrderApiActionImpl;
import com.pellavia.yinji.new_ui.order.order.action.OrderDataMapper;
import com.pellavia.yinji.new_ui.order.order.OrderFormData;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NewOrderViewModelFactory implements Factory<NewOrderViewModel> {
  private final Provider<OrderApiActionImpl> apiActionProvider;

  private final Provider<OrderDataMapper> modelActionProvider;

  private final Provider<OrderFormData> memberVariablesProvider;

  public NewOrderViewModelFactory(Provider<OrderApiActionImpl> apiActionProvider,
      Provider<OrderDataMapper> modelActionProvider,
      Provider<OrderFormData> memberVariablesProvider) {
    this.apiActionProvider = apiActionProvider;
    this.modelActionProvider = modelActionProvider;
    this.memberVariablesProvider = memberVariablesProvider;
  }

  @Override
  public NewOrderViewModel get() {
    // Construction comes first and field assignment second, because the setters write into an
    // existing object; code in the view model's constructor therefore runs before any of the three
    // fields are assigned.
    NewOrderViewModel instance = newInstance();
    NewOrderViewModelMembersInjector.injectOrderApiActionImpl(instance, apiActionProvider.get());
    NewOrderViewModelMembersInjector.injectOrderModelActionImpl(instance, modelActionProvider.get());
    NewOrderViewModelMembersInjector.injectOrderMemberVariables(instance, memberVariablesProvider.get());
    return instance;
  }

  public static NewOrderViewModelFactory create(
      Provider<OrderApiActionImpl> apiActionProvider,
      Provider<OrderDataMapper> modelActionProvider,
      Provider<OrderFormData> memberVariablesProvider) {
    return new NewOrderViewModelFactory(apiActionProvider, modelActionProvider, memberVariablesProvider);
  }

  /**
   * Only calls the constructor and skips the field assignments that get performs afterwards, so
   * callers of this method must fill the fields themselves.
   */
  public static NewOrderViewModel newInstance() {
    return new NewOrderViewModel();
  }
}
