/*
 * Builds a RecentlyLiveRepository by pulling a RecentlyLiveApi from the held provider and passing
 * it to the constructor. newInstance lets a caller that already holds an api build one directly,
 * and create only wraps the provider.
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
public final class RecentlyLiveRepositoryFactory implements Factory<RecentlyLiveRepository> {
   private final Provider<RecentlyLiveApi> provider;

   public RecentlyLiveRepositoryFactory(Provider<RecentlyLiveApi> provider) {
      this.provider = provider;
   }

   public static RecentlyLiveRepositoryFactory create(Provider<RecentlyLiveApi> provider) {
      return new RecentlyLiveRepositoryFactory(provider);
   }

   public static RecentlyLiveRepository newInstance(RecentlyLiveApi api) {
      return new RecentlyLiveRepository(api);
   }

   @Override
   public RecentlyLiveRepository get() {
      // No scope is declared, so each get() asks the provider again and returns a new repository.
      return newInstance(this.provider.get());
   }
}
