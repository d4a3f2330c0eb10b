/*
 * Fills MessageDetailListActivity's messageCommonAction field from a provider of
 * MessageCommonAction. injectMembers asks the provider for a value on each call and hands it to
 * the static injectMessageCommonAction. That method writes the field directly, so the field must
 * stay non-private and reachable from this package.
 */
package com.pellavia.yinji.new_ui.mine.message_center.detail;

import com.pellavia.yinji.new_ui.mine.message_center.MessageCommonAction;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class MessageDetailListActivityMembersInjector implements MembersInjector<MessageDetailListActivity> {
  private final Provider<MessageCommonAction> messageCommonActionProvider;

  public MessageDetailListActivityMembersInjector(
      Provider<MessageCommonAction> messageCommonActionProvider) {
    this.messageCommonActionProvider = messageCommonActionProvider;
  }

  public static MembersInjector<MessageDetailListActivity> create(
      Provider<MessageCommonAction> messageCommonActionProvider) {
    return new MessageDetailListActivityMembersInjector(messageCommonActionProvider);
  }

  @InjectedFieldSignature("com.pellavia.yinji.new_ui.mine.message_center.detail.MessageDetailListActivity.messageCommonAction")
  public static void injectMessageCommonAction(MessageDetailListActivity instance,
      MessageCommonAction messageCommonAction) {
    instance.messageCommonAction = messageCommonAction;
  }

  @Override
  public void injectMembers(MessageDetailListActivity instance) {
    // get is called for each injected activity, so whether activities share one action object
    // depends on how the provider's binding is scoped.
    injectMessageCommonAction(instance, messageCommonActionProvider.get());
  }
}
