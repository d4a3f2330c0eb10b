/*
 * Builds a SectionRepository around an ApiService pulled from the held provider.
 * VideoActivityFactory and VideoActivityMembersInjector consume the result through their own
 * providers, and newInstance builds one directly from an ApiService.
 */
package com.pellavia.yinji.new_ui.video;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import api.ApiService;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class VideoRepositoryFactory implements Factory<SectionRepository> {
   private final Provider<ApiService> provider;

   public VideoRepositoryFactory(Provider<ApiService> provider) {
      this.provider = provider;
   }

   public static VideoRepositoryFactory create(Provider<ApiService> provider) {
      return new VideoRepositoryFactory(provider);
   }

   public static SectionRepository newInstance(ApiService apiService) {
      return new SectionRepository(apiService);
   }

   @Override
   public SectionRepository get() {
      // No scope is declared here, so each get() yields a new repository wrapping whatever
      // ApiService the provider returns.
      return newInstance(this.provider.get());
   }
}
