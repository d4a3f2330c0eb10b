/*
 * Builds CommonAction objects for Dagger: get() creates an empty CommonAction and fills it through
 * the static setters of NewUiMembersInjector. The page and order repositories are taken from their
 * providers at once, while video and message center are handed over as lazy wrappers. The
 * singleton scope in the metadata is left to the component, since the factory itself keeps no
 * instance and every get() returns a new object.
 */
package com.pellavia.yinji.new_ui;

import com.pellavia.yinji.new_ui.mine.message_center.MessageCommonAction;
import com.pellavia.yinji.new_ui.order.OrderRepository;
import com.pellavia.yinji.new_ui.video.SectionAction;

import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@dagger.internal.DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class NewUiFactory implements dagger.internal.Factory<CommonAction> {
  private final Provider<CommonRepository> pageProvider;

  private final Provider<OrderRepository> orderProvider;

  private final Provider<SectionAction> videoProvider;

  private final Provider<MessageCommonAction> messageCenterProvider;

  public NewUiFactory(Provider<CommonRepository> pageProvider,
      Provider<OrderRepository> orderProvider, Provider<SectionAction> videoProvider,
      Provider<MessageCommonAction> messageCenterProvider) {
    this.pageProvider = pageProvider;
    this.orderProvider = orderProvider;
    this.videoProvider = videoProvider;
    this.messageCenterProvider = messageCenterProvider;
  }

  @Override
  public CommonAction get() {
    // Page and order are taken from their providers on every get(). Video and message center are
    // wrapped with g_2.a into dagger.Lazy instead of being fetched with get().
    CommonAction instance = newInstance();
    NewUiMembersInjector.injectPage(instance, pageProvider.get());
    NewUiMembersInjector.injectOrder(instance, orderProvider.get());
    // DoubleCheck.lazy returns a Lazy that calls videoProvider.get() on its first get() and keeps
    // that result, so each CommonAction holds its own cached SectionAction that is not built until
    // it is read.
    NewUiMembersInjector.injectVideo(instance, dagger.internal.DoubleCheck.lazy(videoProvider));
    NewUiMembersInjector.injectMessageCenter(instance, dagger.internal.DoubleCheck.lazy(messageCenterProvider));
    return instance;
  }

  public static NewUiFactory create(Provider<CommonRepository> pageProvider,
      Provider<OrderRepository> orderProvider, Provider<SectionAction> videoProvider,
      Provider<MessageCommonAction> messageCenterProvider) {
    return new NewUiFactory(pageProvider, orderProvider, videoProvider, messageCenterProvider);
  }

  public static CommonAction newInstance() {
    return new CommonAction();
  }
}
