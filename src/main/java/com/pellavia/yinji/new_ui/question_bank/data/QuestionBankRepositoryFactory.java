/*
 * Creates QuestionBankRepository objects by passing a QuestionApi from the provider into the
 * repository's constructor. get asks the provider on every call and builds a new repository each
 * time, so any sharing of the API object is left to the provider's scope. newInstance performs the
 * same construction for callers that already hold a QuestionApi.
 */
package com.pellavia.yinji.new_ui.question_bank.data;

import app.questionbank.api.QuestionApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class QuestionBankRepositoryFactory implements Factory<QuestionBankRepository> {
  private final Provider<QuestionApi> dataSourceProvider;

  public QuestionBankRepositoryFactory(Provider<QuestionApi> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public QuestionBankRepository get() {
    return newInstance(dataSourceProvider.get());
  }

  public static QuestionBankRepositoryFactory create(Provider<QuestionApi> dataSourceProvider) {
    return new QuestionBankRepositoryFactory(dataSourceProvider);
  }

  public static QuestionBankRepository newInstance(QuestionApi dataSource) {
    return new QuestionBankRepository(dataSource);
  }
}
