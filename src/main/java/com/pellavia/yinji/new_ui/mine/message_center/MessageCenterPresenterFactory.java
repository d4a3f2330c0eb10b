package com.pellavia.yinji.new_ui.mine.message_center;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Factory of MessageCommonAction (@Inject constructor, setter-injected repository).
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MessageCenterPresenterFactory implements Factory<MessageCommonAction> {
  private final Provider<MessageCommonRepository> repositoryProvider;

  public MessageCenterPresenterFactory(Provider<MessageCommonRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MessageCommonAction get() {
    MessageCommonAction instance = newInstance();
    MessageCenterPresenterMembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static MessageCenterPresenterFactory create(
      Provider<MessageCommonRepository> repositoryProvider) {
    return new MessageCenterPresenterFactory(repositoryProvider);
  }

  public static MessageCommonAction newInstance() {
    return new MessageCommonAction();
  }
}
