/*
 * Creates QuestionBankHistoryViewModel objects by passing a SavedStateHandle and a
 * QuestionBankRepository to the constructor. get takes a fresh value from both providers on each
 * call, in that order, and builds a new view model. create wraps providers into a factory, and
 * newInstance builds directly from values already at hand. No field assignment follows
 * construction, so every dependency is already available inside the view model's constructor.
 */
package com.pellavia.yinji.new_ui.question_bank.history;

import androidx.lifecycle.SavedStateHandle;

import com.pellavia.yinji.new_ui.question_bank.data.QuestionBankRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class QuestionBankHistoryViewModelFactory implements Factory<QuestionBankHistoryViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<QuestionBankRepository> repositoryProvider;

  public QuestionBankHistoryViewModelFactory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<QuestionBankRepository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public QuestionBankHistoryViewModel get() {
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
  }

  public static QuestionBankHistoryViewModelFactory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<QuestionBankRepository> repositoryProvider) {
    return new QuestionBankHistoryViewModelFactory(savedStateHandleProvider, repositoryProvider);
  }

  public static QuestionBankHistoryViewModel newInstance(SavedStateHandle savedStateHandle,
      QuestionBankRepository repository) {
    return new QuestionBankHistoryViewModel(savedStateHandle, repository);
  }
}
