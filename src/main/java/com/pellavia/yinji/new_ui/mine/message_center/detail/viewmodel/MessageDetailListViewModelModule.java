/*
 * Registers MessageDetailListViewModel with Hilt's view model lookup. ViewModelBindingModule binds
 * the class into a string-keyed map in the view model component. ViewModelKeyModule adds the same
 * string to a key set in the activity-retained component.
 */
package com.pellavia.yinji.new_ui.mine.message_center.detail.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;

import dagger.multibindings.IntoMap;

import dagger.Module;
import dagger.Provides;

import dagger.hilt.android.components.ViewModelComponent;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = MessageDetailListViewModel.class
)
public final class MessageDetailListViewModelModule {
  /**
   * The private constructor keeps this outer class from being instantiated; it only groups the two
   * nested modules.
   */
  private MessageDetailListViewModelModule() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class ViewModelBindingModule {
    private ViewModelBindingModule() {
    }

    /**
     * The map key is the same full class name that provideViewModelKey returns, so the map entry
     * and the key-set entry name the same view model; changing one string means changing the
     * other.
     */
    @IntoMap
    @dagger.multibindings.StringKey("com.pellavia.yinji.new_ui.mine.message_center.detail.viewmodel.MessageDetailListViewModel")
    @dagger.Binds
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel bindViewModel(MessageDetailListViewModel viewModel);
  }

  @Module
  @InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class ViewModelKeyModule {
    private ViewModelKeyModule() {
    }

    @dagger.multibindings.IntoSet
    @Provides
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provideViewModelKey() {
      return "com.pellavia.yinji.new_ui.mine.message_center.detail.viewmodel.MessageDetailListViewModel";
    }
  }
}
