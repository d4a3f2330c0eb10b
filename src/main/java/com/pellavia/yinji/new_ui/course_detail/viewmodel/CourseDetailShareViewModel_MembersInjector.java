/*
 * Sets the two injectable fields of an existing CourseDetailShareViewModel: the order action and
 * the order repository. injectMembers takes one value from each stored provider, the order action
 * first, and passes it to a static setter that assigns the field directly.
 * CourseDetailShareViewModel_Factory uses these same static setters right after it constructs a
 * view model.
 */
package com.pellavia.yinji.new_ui.course_detail.viewmodel;

import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

import com.pellavia.yinji.new_ui.order.order.action.OrderApiActionImpl;

import com.pellavia.yinji.new_ui.order.OrderRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class CourseDetailShareViewModel_MembersInjector implements MembersInjector<CourseDetailShareViewModel> {
  private final Provider<OrderApiActionImpl> orderApiActionProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  public CourseDetailShareViewModel_MembersInjector(
      Provider<OrderApiActionImpl> orderApiActionProvider,
      Provider<OrderRepository> orderRepositoryProvider) {
    this.orderApiActionProvider = orderApiActionProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  public static MembersInjector<CourseDetailShareViewModel> create(
      Provider<OrderApiActionImpl> orderApiActionProvider,
      Provider<OrderRepository> orderRepositoryProvider) {
    return new CourseDetailShareViewModel_MembersInjector(orderApiActionProvider, orderRepositoryProvider);
  }

  /**
   * Each call asks both providers again and overwrites both fields, so a repeated call replaces
   * the objects set earlier.
   */
  @Override
  public void injectMembers(CourseDetailShareViewModel instance) {
    injectOrderApiActionImpl(instance, orderApiActionProvider.get());
    injectOrderRepository(instance, orderRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.pellavia.yinji.new_ui.course_detail.viewmodel.CourseDetailShareViewModel.orderApiActionImpl")
  public static void injectOrderApiActionImpl(CourseDetailShareViewModel instance,
      OrderApiActionImpl orderApiActionImpl) {
    // Direct assignment requires the field to be visible from this package. The annotation string
    // records which field is written.
    instance.orderApiActionImpl = orderApiActionImpl;
  }

  @InjectedFieldSignature("com.pellavia.yinji.new_ui.course_detail.viewmodel.CourseDetailShareViewModel.orderRepository")
  public static void injectOrderRepository(CourseDetailShareViewModel instance,
      OrderRepository orderRepository) {
    instance.orderRepository = orderRepository;
  }
}
