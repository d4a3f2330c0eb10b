/*
 * Creates a SectionAction with its no-argument constructor, then sets its repository through
 * VideoActivityMembersInjector, using a SectionRepository taken from the held provider. The
 * binding is marked Singleton, and get() itself builds a new object on every call.
 */
package com.pellavia.yinji.new_ui.video;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class VideoActivityFactory implements Factory<SectionAction> {
   private final Provider<SectionRepository> provider;

   public VideoActivityFactory(Provider<SectionRepository> provider) {
      this.provider = provider;
   }

   public static VideoActivityFactory create(Provider<SectionRepository> provider) {
      return new VideoActivityFactory(provider);
   }

   public static SectionAction newInstance() {
      return new SectionAction();
   }

   @Override
   public SectionAction get() {
      SectionAction sectionAction = newInstance();
      // The object has no repository until this line runs, since it is set after construction
      // rather than passed in.
      VideoActivityMembersInjector.injectDependency(sectionAction, this.provider.get());
      return sectionAction;
   }
}
