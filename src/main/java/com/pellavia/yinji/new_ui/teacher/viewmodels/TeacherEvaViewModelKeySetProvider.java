/*
 * Supplies the TeacherEvaViewModel key string under Hilt's key set qualifier, taking it from
 * provideKeyName in TeacherEvaViewModelModule.
 */
package com.pellavia.yinji.new_ui.teacher.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@dagger.internal.DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class TeacherEvaViewModelKeySetProvider implements Factory<String> {
   /**
    * Hands out one lazily created shared instance; it holds no state, so sharing it is harmless.
    */
   public static TeacherEvaViewModelKeySetProvider getInstance() {
      return TeacherEvaViewModelKeySetProvider.InstanceHolder.INSTANCE;
   }

   /**
    * Fails rather than returning null if provideKeyName yields null.
    */
   public static String keySetName() {
      return Preconditions.checkNotNullFromProvides(TeacherEvaViewModelModule.TeacherEvaViewModelKeyModule.provideKeyName());
   }

   @Override
   public String get() {
      return keySetName();
   }

   private static final class InstanceHolder {
      private static final TeacherEvaViewModelKeySetProvider INSTANCE = new TeacherEvaViewModelKeySetProvider();
   }
}
