/*
 * Fills the four dependencies of an existing CommonAction through its setters. The static inject
 * methods are shared with NewUiFactory, which calls them on a fresh instance. injectMembers does
 * the same for an object built elsewhere, using the four providers held here.
 */
package com.pellavia.yinji.new_ui;

import com.pellavia.yinji.new_ui.mine.message_center.MessageCommonAction;
import com.pellavia.yinji.new_ui.order.OrderRepository;
import com.pellavia.yinji.new_ui.video.SectionAction;

import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@dagger.internal.DaggerGenerated
@QualifierMetadata
public final class NewUiMembersInjector implements dagger.MembersInjector<CommonAction> {
  private final Provider<CommonRepository> pageProvider;

  private final Provider<OrderRepository> orderProvider;

  private final Provider<SectionAction> videoProvider;

  private final Provider<MessageCommonAction> messageCenterProvider;

  public NewUiMembersInjector(Provider<CommonRepository> pageProvider,
      Provider<OrderRepository> orderProvider, Provider<SectionAction> videoProvider,
      Provider<MessageCommonAction> messageCenterProvider) {
    this.pageProvider = pageProvider;
    this.orderProvider = orderProvider;
    this.videoProvider = videoProvider;
    this.messageCenterProvider = messageCenterProvider;
  }

  /**
   * Returns the injector typed as the dagger.MembersInjector interface; it only stores the
   * providers and reads them when injectMembers runs.
   */
  public static dagger.MembersInjector<CommonAction> create(Provider<CommonRepository> pageProvider,
      Provider<OrderRepository> orderProvider, Provider<SectionAction> videoProvider,
      Provider<MessageCommonAction> messageCenterProvider) {
    return new NewUiMembersInjector(pageProvider, orderProvider, videoProvider, messageCenterProvider);
  }

  public static void injectPage(CommonAction instance, CommonRepository api) {
    instance.setApi(api);
  }

  public static void injectOrder(CommonAction instance, OrderRepository orderManager) {
    instance.setOrderManager(orderManager);
  }

  /**
   * Takes an dagger.Lazy rather than a SectionAction. Callers pass videoProvider wrapped by g_2.a, not
   * the result of get().
   */
  public static void injectVideo(CommonAction instance, dagger.Lazy<SectionAction> videoProvider) {
    instance.setVideoProvider(videoProvider);
  }

  /**
   * Like injectVideo, this hands CommonAction a dagger.Lazy, so MessageCommonAction is created at
   * most once per wrapper and only when first read.
   */
  public static void injectMessageCenter(CommonAction instance,
      dagger.Lazy<MessageCommonAction> messageCenterProvider) {
    instance.setMessageCenterProvider(messageCenterProvider);
  }

  @Override
  public void injectMembers(CommonAction obj) {
    // Page and order are fetched here, so a provider that throws stops injection before any lazy
    // value is set; video and message center are wrapped and only built on their first Lazy.get().
    injectPage(obj, pageProvider.get());
    injectOrder(obj, orderProvider.get());
    injectVideo(obj, dagger.internal.DoubleCheck.lazy(videoProvider));
    injectMessageCenter(obj, dagger.internal.DoubleCheck.lazy(messageCenterProvider));
  }
}
