/*
 * Dagger factory for TeacherShareViewModel, which needs only a TeacherRepository. create and the
 * constructor both store the provider, and newInstance builds from a ready repository.
 */
package com.pellavia.yinji.new_ui.teacher.viewmodels;

import com.pellavia.yinji.new_ui.teacher.data.TeacherRepository;

import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@dagger.internal.DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TeacherShareViewModelFactory implements Factory<TeacherShareViewModel> {
   private final Provider<TeacherRepository> repositoryProvider;

   public TeacherShareViewModelFactory(Provider<TeacherRepository> provider) {
      this.repositoryProvider = provider;
   }

   public static TeacherShareViewModelFactory create(Provider<TeacherRepository> provider) {
      return new TeacherShareViewModelFactory(provider);
   }

   public static TeacherShareViewModel newInstance(TeacherRepository teacherRepository) {
      return new TeacherShareViewModel(teacherRepository);
   }

   @Override
   public TeacherShareViewModel get() {
      return newInstance(this.repositoryProvider.get());
   }
}
