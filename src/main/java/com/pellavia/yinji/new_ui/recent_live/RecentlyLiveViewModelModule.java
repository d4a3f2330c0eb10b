/*
 * Registers RecentlyLiveViewModel with Hilt in two halves. The activity-retained module adds the
 * class name to the key set Hilt checks to decide whether it owns a ViewModel, and the
 * ViewModel-component module binds the instance into the map under that same string.
 */
package com.pellavia.yinji.new_ui.recent_live;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.multibindings.IntoMap;

import dagger.hilt.android.components.ViewModelComponent;

@dagger.hilt.codegen.OriginatingElement(
   topLevelClass = RecentlyLiveViewModel.class
)
public final class RecentlyLiveViewModelModule {
   private RecentlyLiveViewModelModule() {
   }

   @dagger.Module
   @InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
   public static final class RecentlyLiveViewModelKey {
      private RecentlyLiveViewModelKey() {
      }

      @dagger.multibindings.IntoSet
      @dagger.Provides
      @HiltViewModelMap.KeySet
      public static String key() {
         // Must match the StringKey on bind() exactly, or the key set and the map fall out of step
         // and the ViewModel is not found.
         return "com.pellavia.yinji.new_ui.recent_live.RecentlyLiveViewModel";
      }
   }

   @dagger.Module
   @InstallIn(ViewModelComponent.class)
   public abstract static class RecentlyLiveViewModelBinding {
      private RecentlyLiveViewModelBinding() {
      }

      @IntoMap
      @dagger.multibindings.StringKey("com.pellavia.yinji.new_ui.recent_live.RecentlyLiveViewModel")
      @dagger.Binds
      @HiltViewModelMap
      public abstract ViewModel bind(RecentlyLiveViewModel viewModel);
   }
}
