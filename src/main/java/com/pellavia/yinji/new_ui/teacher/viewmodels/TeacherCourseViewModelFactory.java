/*
 * Dagger factory for TeacherCourseViewModel. It takes the view model's SavedStateHandle and
 * TeacherRepository from two providers held since construction. create is an alternative to the
 * constructor, and newInstance builds a view model from arguments that are already resolved.
 */
package com.pellavia.yinji.new_ui.teacher.viewmodels;

import androidx.lifecycle.SavedStateHandle;

import com.pellavia.yinji.new_ui.teacher.data.TeacherRepository;

import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@dagger.internal.DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TeacherCourseViewModelFactory implements Factory<TeacherCourseViewModel> {
   private final Provider<SavedStateHandle> handleProvider;
   private final Provider<TeacherRepository> repositoryProvider;

   public TeacherCourseViewModelFactory(Provider<SavedStateHandle> provider, Provider<TeacherRepository> provider2) {
      this.handleProvider = provider;
      this.repositoryProvider = provider2;
   }

   public static TeacherCourseViewModelFactory create(Provider<SavedStateHandle> provider, Provider<TeacherRepository> provider2) {
      return new TeacherCourseViewModelFactory(provider, provider2);
   }

   public static TeacherCourseViewModel newInstance(SavedStateHandle savedStateHandle, TeacherRepository teacherRepository) {
      return new TeacherCourseViewModel(savedStateHandle, teacherRepository);
   }

   @Override
   public TeacherCourseViewModel get() {
      return newInstance(this.handleProvider.get(), this.repositoryProvider.get());
   }
}
