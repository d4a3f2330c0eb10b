/*
 * Dagger factory that builds QuestionBankHomeViewModel from a repository provider and a context
 * provider. create wraps the two providers; get pulls a value from each and passes them to
 * newInstance, which calls the constructor directly.
 */
package com.pellavia.yinji.new_ui.question_bank.home;

import android.content.Context;

import com.pellavia.yinji.new_ui.question_bank.data.QuestionBankRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Records that the Context argument carries the ApplicationContext qualifier, so the injected
 * context is the application's.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class QuestionBankHomeViewModel_Factory implements Factory<QuestionBankHomeViewModel> {
  private final Provider<QuestionBankRepository> repositoryProvider;

  private final Provider<Context> contextProvider;

  public QuestionBankHomeViewModel_Factory(Provider<QuestionBankRepository> repositoryProvider,
      Provider<Context> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public QuestionBankHomeViewModel get() {
    // No caching: each call constructs a new view model from whatever the providers return.
    return newInstance(repositoryProvider.get(), contextProvider.get());
  }

  public static QuestionBankHomeViewModel_Factory create(
      Provider<QuestionBankRepository> repositoryProvider, Provider<Context> contextProvider) {
    return new QuestionBankHomeViewModel_Factory(repositoryProvider, contextProvider);
  }

  public static QuestionBankHomeViewModel newInstance(QuestionBankRepository repository,
      Context context) {
    return new QuestionBankHomeViewModel(repository, context);
  }
}
