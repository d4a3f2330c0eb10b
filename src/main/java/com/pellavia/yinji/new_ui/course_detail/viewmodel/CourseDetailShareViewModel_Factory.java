/*
 * Builds CourseDetailShareViewModel instances for Dagger. get first constructs the view model with
 * a repository taken from its provider. It then sets the order action and order repository fields
 * through the static setters of CourseDetailShareViewModel_MembersInjector, so each call returns a
 * new, fully filled instance. newInstance performs only the constructor step.
 */
package com.pellavia.yinji.new_ui.course_detail.viewmodel;

import com.pellavia.yinji.new_ui.course_detail.data.CourseDetailRepository;

import com.pellavia.yinji.new_ui.order.order.action.OrderApiActionImpl;

import com.pellavia.yinji.new_ui.order.OrderRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CourseDetailShareViewModel_Factory implements Factory<CourseDetailShareViewModel> {
  private final Provider<CourseDetailRepository> repositoryProvider;

  private final Provider<OrderApiActionImpl> orderApiActionProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  public CourseDetailShareViewModel_Factory(Provider<CourseDetailRepository> repositoryProvider,
      Provider<OrderApiActionImpl> orderApiActionProvider,
      Provider<OrderRepository> orderRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.orderApiActionProvider = orderApiActionProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  @Override
  public CourseDetailShareViewModel get() {
    CourseDetailShareViewModel instance = newInstance(repositoryProvider.get());
    // Field injection can only happen once the instance exists. Without these two lines,
    // orderApiActionImpl and orderRepository would stay unset on the returned view model.
    CourseDetailShareViewModel_MembersInjector.injectOrderApiActionImpl(instance, orderApiActionProvider.get());
    CourseDetailShareViewModel_MembersInjector.injectOrderRepository(instance, orderRepositoryProvider.get());
    return instance;
  }

  public static CourseDetailShareViewModel_Factory create(
      Provider<CourseDetailRepository> repositoryProvider,
      Provider<OrderApiActionImpl> orderApiActionProvider,
      Provider<OrderRepository> orderRepositoryProvider) {
    return new CourseDetailShareViewModel_Factory(repositoryProvider, orderApiActionProvider, orderRepositoryProvider);
  }

  /**
   * A caller that uses newInstance alone must set the two injected fields itself.
   */
  public static CourseDetailShareViewModel newInstance(CourseDetailRepository repository) {
    return new CourseDetailShareViewModel(repository);
  }
}
