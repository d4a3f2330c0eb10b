package com.pellavia.yinji.new_ui.mine.message_center.detail.viewmodel;

import com.pellavia.yinji.new_ui.mine.message_center.data.MessageRepository;

import dagger.internal.e_2;
import dagger.internal.h_2;
import dagger.internal.r_2;
import dagger.internal.s_2;

import javax.inject.Provider;

@e_2
@r_2
@s_2
public final class MessageDetailListViewModelFactory implements h_2<MessageDetailListViewModel> {
  private final Provider<MessageRepository> repositoryProvider;

  public MessageDetailListViewModelFactory(Provider<MessageRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MessageDetailListViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static MessageDetailListViewModelFactory create(
      Provider<MessageRepository> repositoryProvider) {
    return new MessageDetailListViewModelFactory(repositoryProvider);
  }

  /**
   * Builds the view model from a repository the caller already holds, bypassing the provider.
   */
  public static MessageDetailListViewModel newInstance(MessageRepository repository) {
    return new MessageDetailListViewModel(repository);
  }
}
