/*
 * Dagger factory that builds QuestionBankMarkListViewModel from a single repository provider.
 * create wraps the provider, and get calls newInstance with whatever the provider returns,
 * constructing a new view model each time.
 */
package com.pellavia.yinji.new_ui.question_bank.mark;

import com.pellavia.yinji.new_ui.question_bank.data.QuestionBankRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Empty qualifier metadata: the repository argument has no qualifier.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class QuestionBankMarkListViewModel_Factory implements Factory<QuestionBankMarkListViewModel> {
  /**
   * Queried on every get call, so the provider's own scope decides whether the repository is
   * shared.
   */
  private final Provider<QuestionBankRepository> repositoryProvider;

  public QuestionBankMarkListViewModel_Factory(Provider<QuestionBankRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public QuestionBankMarkListViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static QuestionBankMarkListViewModel_Factory create(
      Provider<QuestionBankRepository> repositoryProvider) {
    return new QuestionBankMarkListViewModel_Factory(repositoryProvider);
  }

  public static QuestionBankMarkListViewModel newInstance(QuestionBankRepository repository) {
    return new QuestionBankMarkListViewModel(repository);
  }
}
