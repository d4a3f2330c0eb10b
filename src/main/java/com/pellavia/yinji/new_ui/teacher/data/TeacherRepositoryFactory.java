/*
 * Dagger factory that builds a TeacherRepository from an ApiService provider. create wraps a
 * provider, and newInstance builds a repository directly from a given service.
 */
package com.pellavia.yinji.new_ui.teacher.data;

import app.api.ApiService;

import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@dagger.internal.DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TeacherRepositoryFactory implements Factory<TeacherRepository> {
   private final Provider<ApiService> apiServiceProvider;

   public TeacherRepositoryFactory(Provider<ApiService> provider) {
      this.apiServiceProvider = provider;
   }

   public static TeacherRepositoryFactory create(Provider<ApiService> provider) {
      return new TeacherRepositoryFactory(provider);
   }

   public static TeacherRepository newInstance(ApiService apiService) {
      return new TeacherRepository(apiService);
   }

   @Override
   public TeacherRepository get() {
      return newInstance(this.apiServiceProvider.get());
   }
}
