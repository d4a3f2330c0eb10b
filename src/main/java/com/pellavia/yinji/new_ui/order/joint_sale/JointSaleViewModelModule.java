/*
 * Registers JointSaleViewModel with Hilt's view-model lookup through two nested modules. The
 * binding module, installed in the ViewModelComponent, adds the view model to a map keyed by its
 * fully qualified class name. The key module, installed in the activity-retained component, adds
 * the same name to a key set, which marks the class as a Hilt view model.
 */
package com.pellavia.yinji.new_ui.order.joint_sale;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.multibindings.IntoMap;

import dagger.Module;
import dagger.Provides;

import dagger.hilt.android.components.ViewModelComponent;

@dagger.hilt.codegen.OriginatingElement(
   topLevelClass = JointSaleViewModel.class
)
public final class JointSaleViewModelModule {
   private JointSaleViewModelModule() {
   }

   @Module
   @InstallIn({ViewModelComponent.class})
   public abstract static class JointSaleViewModelBindingModule {
      private JointSaleViewModelBindingModule() {
      }

      // This map key and the string returned by key() must match exactly, or the view model cannot
      // be found by its key.
      @IntoMap
      @dagger.multibindings.StringKey("com.pellavia.yinji.new_ui.order.joint_sale.JointSaleViewModel")
      @dagger.Binds
      @HiltViewModelMap
      public abstract ViewModel bindViewModel(JointSaleViewModel vm);
   }

   @Module
   @InstallIn({dagger.hilt.android.components.ActivityRetainedComponent.class})
   public static final class JointSaleViewModelKeyModule {
      private JointSaleViewModelKeyModule() {
      }

      @dagger.multibindings.IntoSet
      @Provides
      @HiltViewModelMap.KeySet
      public static String key() {
         return "com.pellavia.yinji.new_ui.order.joint_sale.JointSaleViewModel";
      }
   }
}
