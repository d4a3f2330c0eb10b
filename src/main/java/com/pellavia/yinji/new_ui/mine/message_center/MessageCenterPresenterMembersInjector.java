package com.pellavia.yinji.new_ui.mine.message_center;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Members injector of MessageCommonAction: calls its injected repository setter.
 */
@QualifierMetadata
@DaggerGenerated
public final class MessageCenterPresenterMembersInjector implements MembersInjector<MessageCommonAction> {
  private final Provider<MessageCommonRepository> repositoryProvider;

  public MessageCenterPresenterMembersInjector(Provider<MessageCommonRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<MessageCommonAction> create(
      Provider<MessageCommonRepository> repositoryProvider) {
    return new MessageCenterPresenterMembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(MessageCommonAction instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(MessageCommonAction instance,
      MessageCommonRepository repository) {
    instance.setRepository(repository);
  }
}
