/*
 * Dagger factory for TeacherEvaViewModel. It keeps providers for the SavedStateHandle and
 * TeacherRepository it needs. The constructor or create builds the factory, and newInstance builds
 * a view model when both arguments are already in hand.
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
public final class TeacherEvaViewModelFactory implements Factory<TeacherEvaViewModel> {
   private final Provider<SavedStateHandle> handleProvider;
   private final Provider<TeacherRepository> repositoryProvider;

   public TeacherEvaViewModelFactory(Provider<SavedStateHandle> provider, Provider<TeacherRepository> provider2) {
      this.handleProvider = provider;
      this.repositoryProvider = provider2;
   }

   public static TeacherEvaViewModelFactory create(Provider<SavedStateHandle> provider, Provider<TeacherRepository> provider2) {
      return new TeacherEvaViewModelFactory(provider, provider2);
   }

   public static TeacherEvaViewModel newInstance(SavedStateHandle savedStateHandle, TeacherRepository teacherRepository) {
      return new TeacherEvaViewModel(savedStateHandle, teacherRepository);
   }

   @Override
   public TeacherEvaViewModel get() {
      // Every call pulls a handle and then a repository from the providers and returns a new view
      // model; no instance is cached here.
      return newInstance(this.handleProvider.get(), this.repositoryProvider.get());
   }
}
