package com.pellavia.yinji.new_ui.order.order.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import app.callback.h_2;
import app.callback.i_2;

@p4.a_2(
    topLevelClass = NewOrderViewModel.class
)
public final class NewOrderViewModelHiltModules {
  /**
   * Holds only nested modules and is never instantiated.
   */
  private NewOrderViewModelHiltModules() {
  }

  @h_2
  @InstallIn(h4.f_2.class)
  public abstract static class ViewModelBindingModule {
    private ViewModelBindingModule() {
    }

    @e5.d_2
    @e5.h_2("com.pellavia.yinji.new_ui.order.order.viewmodel.NewOrderViewModel")
    @f4.a_2
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(NewOrderViewModel vm);
  }

  @h_2
  @InstallIn(h4.b.class)
  public static final class ViewModelKeyModule {
    private ViewModelKeyModule() {
    }

    @e5.e_2
    @i_2
    @HiltViewModelMap.KeySet
    public static String provideViewModelKey() {
      // Must stay identical to the class name in the binding annotation above. Both sides are
      // matched by this string, so moving or renaming the class means updating both.
      return "com.pellavia.yinji.new_ui.order.order.viewmodel.NewOrderViewModel";
    }
  }
}
