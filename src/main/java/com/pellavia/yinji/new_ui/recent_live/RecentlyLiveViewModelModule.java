package com.pellavia.yinji.new_ui.recent_live;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import e5.d_2;

import h4.f_2;

@p4.a_2(
   topLevelClass = RecentlyLiveViewModel.class
)
public final class RecentlyLiveViewModelModule {
   /**
    * Only holds nested declarations and is never instantiated.
    */
   private RecentlyLiveViewModelModule() {
   }

   @f4.h_2
   @InstallIn(h4.b.class)
   public static final class RecentlyLiveViewModelKey {
      private RecentlyLiveViewModelKey() {
      }

      @e5.e_2
      @f4.i_2
      @HiltViewModelMap.KeySet
      public static String key() {
         // Must stay identical to the string on bind below. Both are the view model's fully
         // qualified class name, so moving or renaming the class means updating both.
         return "com.pellavia.yinji.new_ui.recent_live.RecentlyLiveViewModel";
      }
   }

   @f4.h_2
   @InstallIn(f_2.class)
   public abstract static class RecentlyLiveViewModelBinding {
      private RecentlyLiveViewModelBinding() {
      }

      @d_2
      @e5.h_2("com.pellavia.yinji.new_ui.recent_live.RecentlyLiveViewModel")
      @f4.a_2
      @HiltViewModelMap
      public abstract ViewModel bind(RecentlyLiveViewModel viewModel);
   }
}
