/*
 * Builds a RecentlyLiveViewModel from a RecentlyLiveRepository taken from the held provider. The
 * component calls get() when Hilt's ViewModel map needs an instance, and newInstance skips the
 * provider when a repository is already at hand.
 */
package com.pellavia.yinji.new_ui.recent_live;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RecentlyLiveViewModelFactory implements Factory<RecentlyLiveViewModel> {
   private final Provider<RecentlyLiveRepository> provider;

   public RecentlyLiveViewModelFactory(Provider<RecentlyLiveRepository> provider) {
      this.provider = provider;
   }

   public static RecentlyLiveViewModelFactory create(Provider<RecentlyLiveRepository> provider) {
      return new RecentlyLiveViewModelFactory(provider);
   }

   public static RecentlyLiveViewModel newInstance(RecentlyLiveRepository repository) {
      return new RecentlyLiveViewModel(repository);
   }

   @Override
   public RecentlyLiveViewModel get() {
      // With no declared scope, every call builds a fresh ViewModel and fetches the repository
      // anew.
      return newInstance(this.provider.get());
   }
}
