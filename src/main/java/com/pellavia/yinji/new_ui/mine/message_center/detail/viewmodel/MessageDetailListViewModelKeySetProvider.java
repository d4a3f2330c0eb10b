package com.pellavia.yinji.new_ui.mine.message_center.detail.viewmodel;

import dagger.internal.e_2;
import dagger.internal.h_2;
import dagger.internal.p_2;
import dagger.internal.r_2;
import dagger.internal.s_2;

@e_2
@r_2("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@s_2
public final class MessageDetailListViewModelKeySetProvider implements h_2<String> {
  public static MessageDetailListViewModelKeySetProvider getInstance() {
    return Holder.INSTANCE;
  }

  public static String getKeySet() {
    // Built from ViewModelKeyModule's key, so the key set and the key cannot drift apart.
    return p_2.f(MessageDetailListViewModelModule.ViewModelKeyModule.provideViewModelKey());
  }

  @Override
  public String get() {
    return getKeySet();
  }

  /**
   * INSTANCE is created on first getInstance() call, and class initialization makes that thread
   * safe.
   */
  private static final class Holder {
    private static final MessageDetailListViewModelKeySetProvider INSTANCE = new MessageDetailListViewModelKeySetProvider();
  }
}
