/*
 * Supplies the RecentlyLiveViewModel key string to the HiltViewModelMap.KeySet set by delegating
 * to the module's key() method. create returns one shared instance held in a holder class that
 * loads lazily.
 */
package com.pellavia.yinji.new_ui.recent_live;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class ViewModelKeySetProvider implements Factory<String> {
   public static ViewModelKeySetProvider create() {
      return ViewModelKeySetProvider.SingletonHolder.INSTANCE;
   }

   public static String provideKeySet() {
      // checkNotNullFromProvides throws if key() returns null, because a provides method may not
      // yield null.
      return Preconditions.checkNotNullFromProvides(RecentlyLiveViewModelModule.RecentlyLiveViewModelKey.key());
   }

   @Override
   public String get() {
      return provideKeySet();
   }

   private static final class SingletonHolder {
      private static final ViewModelKeySetProvider INSTANCE = new ViewModelKeySetProvider();
   }
}
