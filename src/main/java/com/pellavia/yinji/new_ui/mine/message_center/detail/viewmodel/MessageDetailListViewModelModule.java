package com.pellavia.yinji.new_ui.mine.message_center.detail.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.e_2;

import e5.d_2;

import app.callback.h_2;
import app.callback.i_2;

import h4.f_2;

@p4.a_2(
    topLevelClass = MessageDetailListViewModel.class
)
public final class MessageDetailListViewModelModule {
  /**
   * Only the nested modules are used. The outer class is never instantiated.
   */
  private MessageDetailListViewModelModule() {
  }

  @h_2
  @e_2(f_2.class)
  public abstract static class ViewModelBindingModule {
    private ViewModelBindingModule() {
    }

    @d_2
    @e5.h_2("com.pellavia.yinji.new_ui.mine.message_center.detail.viewmodel.MessageDetailListViewModel")
    @f4.a_2
    @dagger.hilt.android.internal.lifecycle.e_2
    public abstract ViewModel bindViewModel(MessageDetailListViewModel viewModel);
  }

  @h_2
  @e_2(h4.b.class)
  public static final class ViewModelKeyModule {
    private ViewModelKeyModule() {
    }

    @e5.e_2
    @i_2
    @dagger.hilt.android.internal.lifecycle.e_2.a_2
    public static String provideViewModelKey() {
      // Must stay identical to the string on bindViewModel above.
      return "com.pellavia.yinji.new_ui.mine.message_center.detail.viewmodel.MessageDetailListViewModel";
    }
  }
}
