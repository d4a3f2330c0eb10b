package com.pellavia.yinji.new_ui.mine.message_center.detail;

import com.pellavia.yinji.new_ui.mine.message_center.MessageCommonAction;

import dagger.internal.e_2;
import dagger.internal.j_2;
import dagger.internal.r_2;

import app.callback.g_2;

import javax.inject.Provider;

@e_2
@r_2
public final class MessageDetailListActivityMembersInjector implements g_2<MessageDetailListActivity> {
  private final Provider<MessageCommonAction> messageCommonActionProvider;

  public MessageDetailListActivityMembersInjector(
      Provider<MessageCommonAction> messageCommonActionProvider) {
    this.messageCommonActionProvider = messageCommonActionProvider;
  }

  public static g_2<MessageDetailListActivity> create(
      Provider<MessageCommonAction> messageCommonActionProvider) {
    return new MessageDetailListActivityMembersInjector(messageCommonActionProvider);
  }

  @j_2("com.pellavia.yinji.new_ui.mine.message_center.detail.MessageDetailListActivity.messageCommonAction")
  public static void injectMessageCommonAction(MessageDetailListActivity instance,
      MessageCommonAction messageCommonAction) {
    instance.messageCommonAction = messageCommonAction;
  }

  @Override
  public void d(MessageDetailListActivity instance) {
    // The provider is asked on every injection. Whether activities share one MessageCommonAction
    // depends on the provider's scope.
    injectMessageCommonAction(instance, messageCommonActionProvider.get());
  }
}
