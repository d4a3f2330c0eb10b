/*
 * Supplies the key string of MessageDetailListViewModel through a lazily created singleton
 * Factory. get delegates to getKeySet, which calls ViewModelKeyModule.provideViewModelKey and
 * fails if the result is null.
 */
package com.pellavia.yinji.new_ui.mine.message_center.detail.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class MessageDetailListViewModelKeySetProvider implements Factory<String> {
  public static MessageDetailListViewModelKeySetProvider getInstance() {
    return Holder.INSTANCE;
  }

  public static String getKeySet() {
    return Preconditions.checkNotNullFromProvides(MessageDetailListViewModelModule.ViewModelKeyModule.provideViewModelKey());
  }

  @Override
  public String get() {
    return getKeySet();
  }

  /**
   * The holder class defers creating INSTANCE until getInstance first touches it; class
   * initialization guarantees that creation happens once, without explicit locking.
   */
  private static final class Holder {
    private static final MessageDetailListViewModelKeySetProvider INSTANCE = new MessageDetailListViewModelKeySetProvider();
  }
}
