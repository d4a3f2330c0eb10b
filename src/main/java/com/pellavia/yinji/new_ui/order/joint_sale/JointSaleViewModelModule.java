package com.pellavia.yinji.new_ui.order.joint_sale;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import e5.d_2;

import app.callback.h_2;
import app.callback.i_2;

import h4.f_2;

@p4.a_2(
   topLevelClass = JointSaleViewModel.class
)
public final class JointSaleViewModelModule {
   /**
    * Holder for the nested modules only; never instantiated.
    */
   private JointSaleViewModelModule() {
   }

   @h_2
   @InstallIn({f_2.class})
   public abstract static class JointSaleViewModelBindingModule {
      private JointSaleViewModelBindingModule() {
      }

      // Binds JointSaleViewModel as a ViewModel under its class-name key.
      @d_2
      @e5.h_2("com.pellavia.yinji.new_ui.order.joint_sale.JointSaleViewModel")
      @f4.a_2
      @HiltViewModelMap
      public abstract ViewModel bindViewModel(JointSaleViewModel vm);
   }

   @h_2
   @InstallIn({h4.b.class})
   public static final class JointSaleViewModelKeyModule {
      private JointSaleViewModelKeyModule() {
      }

      @e5.e_2
      @i_2
      @HiltViewModelMap.KeySet
      public static String key() {
         // Must equal JointSaleViewModel's fully qualified name and the key on bindViewModel.
         // Renaming or moving the class without updating both breaks lookup.
         return "com.pellavia.yinji.new_ui.order.joint_sale.JointSaleViewModel";
      }
   }
}
