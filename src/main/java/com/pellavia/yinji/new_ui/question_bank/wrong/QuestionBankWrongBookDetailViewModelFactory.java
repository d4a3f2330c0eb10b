/*
 * Dagger factory for QuestionBankWrongBookDetailViewModel, built from a SavedStateHandle and a
 * repository, and its empty QualifierMetadata records no qualifiers on either input. Each get call
 * draws a fresh value from both providers and passes them to newInstance, so the factory itself
 * keeps no ViewModel. create wraps providers into a factory, and newInstance builds the ViewModel
 * from values already at hand.
 */
package com.pellavia.yinji.new_ui.question_bank.wrong;

import androidx.lifecycle.SavedStateHandle;

import com.pellavia.yinji.new_ui.question_bank.data.QuestionBankRepository;

import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class QuestionBankWrongBookDetailViewModelFactory implements Factory<QuestionBankWrongBookDetailViewModel> {
  private final Provider<SavedStateHandle> handleProvider;

  private final Provider<QuestionBankRepository> repositoryProvider;

  public QuestionBankWrongBookDetailViewModelFactory(Provider<SavedStateHandle> handleProvider,
      Provider<QuestionBankRepository> repositoryProvider) {
    this.handleProvider = handleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public QuestionBankWrongBookDetailViewModel get() {
    // Values are taken in constructor order, handle then repository, which newInstance and the
    // ViewModel constructor expect.
    return newInstance(handleProvider.get(), repositoryProvider.get());
  }

  public static QuestionBankWrongBookDetailViewModelFactory create(
      Provider<SavedStateHandle> handleProvider,
      Provider<QuestionBankRepository> repositoryProvider) {
    return new QuestionBankWrongBookDetailViewModelFactory(handleProvider, repositoryProvider);
  }

  public static QuestionBankWrongBookDetailViewModel newInstance(SavedStateHandle handle,
      QuestionBankRepository repository) {
    return new QuestionBankWrongBookDetailViewModel(handle, repository);
  }
}
