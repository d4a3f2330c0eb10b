/*
 * Sets a SectionRepository on an existing SectionAction through setApi. injectMembers pulls the
 * repository from the held provider, while VideoActivityFactory calls the static injectDependency
 * right after it constructs the object.
 */
package com.pellavia.yinji.new_ui.video;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class VideoActivityMembersInjector implements MembersInjector<SectionAction> {
   private final Provider<SectionRepository> provider;

   public VideoActivityMembersInjector(Provider<SectionRepository> provider) {
      this.provider = provider;
   }

   public static MembersInjector<SectionAction> create(Provider<SectionRepository> provider) {
      return new VideoActivityMembersInjector(provider);
   }

   public static void injectDependency(SectionAction sectionAction, SectionRepository repository) {
      sectionAction.setApi(repository);
   }

   @Override
   public void injectMembers(SectionAction sectionAction) {
      // Each call asks the provider again, so an unscoped provider may give each target a
      // different repository.
      injectDependency(sectionAction, this.provider.get());
   }
}
