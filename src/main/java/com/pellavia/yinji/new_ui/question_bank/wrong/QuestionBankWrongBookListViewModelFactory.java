/*
 * Dagger factory for QuestionBankWrongBookListViewModel, whose only input is a repository, with no
 * qualifiers recorded. Every get call asks the provider for a repository and builds a new
 * ViewModel through newInstance. create wraps a provider into a factory, and newInstance builds
 * the ViewModel from a ready repository.
 */
package com.pellavia.yinji.new_ui.question_bank.wrong;

import com.pellavia.yinji.new_ui.question_bank.data.QuestionBankRepository;

import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class QuestionBankWrongBookListViewModelFactory implements Factory<QuestionBankWrongBookListViewModel> {
  private final Provider<QuestionBankRepository> repositoryProvider;

  public QuestionBankWrongBookListViewModelFactory(
      Provider<QuestionBankRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public QuestionBankWrongBookListViewModel get() {
    // The repository is taken from the provider on each call, not held by the factory.
    return newInstance(repositoryProvider.get());
  }

  public static QuestionBankWrongBookListViewModelFactory create(
      Provider<QuestionBankRepository> repositoryProvider) {
    return new QuestionBankWrongBookListViewModelFactory(repositoryProvider);
  }

  public static QuestionBankWrongBookListViewModel newInstance(QuestionBankRepository repository) {
    return new QuestionBankWrongBookListViewModel(repository);
  }
}
