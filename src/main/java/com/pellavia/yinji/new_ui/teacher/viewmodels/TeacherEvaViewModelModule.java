/*
 * Registers TeacherEvaViewModel with Hilt. A string key is added to the key set in the
 * activity-retained component, and the view model is bound into the view model map in the view
 * model component under that same key. The two strings have to match for Hilt to pair them.
 */
package com.pellavia.yinji.new_ui.teacher.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@OriginatingElement(
   topLevelClass = TeacherEvaViewModel.class
)
public final class TeacherEvaViewModelModule {
   private TeacherEvaViewModelModule() {
   }

   @Module
   @InstallIn(ActivityRetainedComponent.class)
   public static final class TeacherEvaViewModelKeyModule {
      private TeacherEvaViewModelKeyModule() {
      }

      @IntoSet
      @Provides
      @HiltViewModelMap.KeySet
      public static String provideKeyName() {
         return "com.pellavia.yinji.new_ui.teacher.viewmodels.TeacherEvaViewModel";
      }
   }

   @Module
   @InstallIn(ViewModelComponent.class)
   public abstract static class TeacherEvaViewModelBinding {
      private TeacherEvaViewModelBinding() {
      }

      @IntoMap
      @StringKey("com.pellavia.yinji.new_ui.teacher.viewmodels.TeacherEvaViewModel")
      @Binds
      @HiltViewModelMap
      public abstract ViewModel bindViewModel(TeacherEvaViewModel teacherEvaViewModel);
   }
}
