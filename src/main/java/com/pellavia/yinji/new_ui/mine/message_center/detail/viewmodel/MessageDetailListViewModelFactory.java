/*
 * Builds MessageDetailListViewModel instances from a MessageRepository provider. get draws a
 * repository from the provider on each call and passes it to the static newInstance, which calls
 * the constructor. create only wraps the provider in a new factory.
 */
package com.pellavia.yinji.new_ui.mine.message_center.detail.viewmodel;

import com.pellavia.yinji.new_ui.mine.message_center.data.MessageRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MessageDetailListViewModelFactory implements Factory<MessageDetailListViewModel> {
  private final Provider<MessageRepository> repositoryProvider;

  public MessageDetailListViewModelFactory(Provider<MessageRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MessageDetailListViewModel get() {
    // No instance is cached here, so every call returns a new view model built with whatever
    // repository the provider hands out at that moment.
    return newInstance(repositoryProvider.get());
  }

  public static MessageDetailListViewModelFactory create(
      Provider<MessageRepository> repositoryProvider) {
    return new MessageDetailListViewModelFactory(repositoryProvider);
  }

  public static MessageDetailListViewModel newInstance(MessageRepository repository) {
    return new MessageDetailListViewModel(repository);
  }
}
