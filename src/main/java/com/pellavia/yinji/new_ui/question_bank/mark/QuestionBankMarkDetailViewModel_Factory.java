/*
 * Dagger factory for QuestionBankMarkDetailViewModel, built from a SavedStateHandle provider and a
 * repository provider. create stores both providers; get draws a value from each and hands them to
 * newInstance, which calls the constructor with the handle first and the repository second.
 */
package com.pellavia.yinji.new_ui.question_bank.mark;

import androidx.lifecycle.SavedStateHandle;

import com.pellavia.yinji.new_ui.question_bank.data.QuestionBankRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Empty qualifier metadata: neither constructor argument carries a qualifier.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class QuestionBankMarkDetailViewModel_Factory implements Factory<QuestionBankMarkDetailViewModel> {
  /**
   * Supplies the SavedStateHandle passed as the first constructor argument.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<QuestionBankRepository> repositoryProvider;

  public QuestionBankMarkDetailViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<QuestionBankRepository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public QuestionBankMarkDetailViewModel get() {
    // Each call makes a new view model; the providers decide whether the handle and repository are
    // shared.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
  }

  public static QuestionBankMarkDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<QuestionBankRepository> repositoryProvider) {
    return new QuestionBankMarkDetailViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  public static QuestionBankMarkDetailViewModel newInstance(SavedStateHandle savedStateHandle,
      QuestionBankRepository repository) {
    return new QuestionBankMarkDetailViewModel(savedStateHandle, repository);
  }
}
