/*
 * Dagger factory that produces a JointSaleViewModel from an OrderRepository. get() asks the held
 * provider for a repository on every call, so whether repositories are shared depends on that
 * provider's scope. The static newInstance lets generated code construct the view model directly,
 * without a provider.
 */
package com.pellavia.yinji.new_ui.order.joint_sale;

import com.pellavia.yinji.new_ui.order.OrderRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class JointSaleViewModelFactory implements Factory<JointSaleViewModel> {
  private final Provider<OrderRepository> dataProvider;

  public JointSaleViewModelFactory(Provider<OrderRepository> dataProvider) {
    this.dataProvider = dataProvider;
  }

  @Override
  public JointSaleViewModel get() {
    return newInstance(dataProvider.get());
  }

  public static JointSaleViewModelFactory create(Provider<OrderRepository> dataProvider) {
    return new JointSaleViewModelFactory(dataProvider);
  }

  public static JointSaleViewModel newInstance(OrderRepository data) {
    return new JointSaleViewModel(data);
  }
}
