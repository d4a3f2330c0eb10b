/*
 * Supplies the TeacherShareViewModel key string under Hilt's key set qualifier, read from
 * provideKeyName in TeacherShareViewModelModule.
 */
package com.pellavia.yinji.new_ui.teacher.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@dagger.internal.DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class TeacherShareViewModelKeySetProvider implements Factory<String> {
   /**
    * Returns one shared stateless instance, created lazily when InstanceHolder is first loaded.
    */
   public static TeacherShareViewModelKeySetProvider getInstance() {
      return TeacherShareViewModelKeySetProvider.InstanceHolder.INSTANCE;
   }

   /**
    * Fails if provideKeyName returns null, since a provides method may not yield null here.
    */
   public static String keySetName() {
      return Preconditions.checkNotNullFromProvides(TeacherShareViewModelModule.TeacherShareViewModelKeyModule.provideKeyName());
   }

   @Override
   public String get() {
      return keySetName();
   }

   private static final class InstanceHolder {
      private static final TeacherShareViewModelKeySetProvider INSTANCE = new TeacherShareViewModelKeySetProvider();
   }
}
