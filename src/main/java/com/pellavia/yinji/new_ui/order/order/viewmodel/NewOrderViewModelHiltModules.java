/*
 * Registers NewOrderViewModel with Hilt's view-model lookup under its fully qualified class name.
 * The binding module puts the instance into a string-keyed map in the view-model component. The
 * key module adds the same string to a key set in the activity-retained component. The string is
 * written out separately in each place, so renaming or moving the class means changing both.
 */
package com.pellavia.yinji.new_ui.order.order.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Module;
import dagger.Provides;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = NewOrderViewModel.class
)
public final class NewOrderViewModelHiltModules {
  private NewOrderViewModelHiltModules() {
  }

  @Module
  @InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
  public abstract static class ViewModelBindingModule {
    private ViewModelBindingModule() {
    }

    /**
     * The map's value type is ViewModel, so this binding upcasts the injected instance rather than
     * creating a new object.
     */
    @dagger.multibindings.IntoMap
    @dagger.multibindings.StringKey("com.pellavia.yinji.new_ui.order.order.viewmodel.NewOrderViewModel")
    @dagger.Binds
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(NewOrderViewModel vm);
  }

  @Module
  @InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class ViewModelKeyModule {
    private ViewModelKeyModule() {
    }

    @dagger.multibindings.IntoSet
    @Provides
    @HiltViewModelMap.KeySet
    public static String provideViewModelKey() {
      return "com.pellavia.yinji.new_ui.order.order.viewmodel.NewOrderViewModel";
    }
  }
}
