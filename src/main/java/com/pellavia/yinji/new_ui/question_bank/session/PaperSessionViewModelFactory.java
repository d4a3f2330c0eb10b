/*
 * Creates a PaperSessionViewModel from a SavedStateHandle and a QuestionBankRepository taken from
 * providers on every get() call.
 */
package com.pellavia.yinji.new_ui.question_bank.session;

import androidx.lifecycle.SavedStateHandle;

import com.pellavia.yinji.new_ui.question_bank.data.QuestionBankRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PaperSessionViewModelFactory implements Factory<PaperSessionViewModel> {
  /**
   * Holding providers means each get() asks for the dependency again; whether it is new or shared
   * depends on its binding.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<QuestionBankRepository> repositoryProvider;

  public PaperSessionViewModelFactory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<QuestionBankRepository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static PaperSessionViewModelFactory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<QuestionBankRepository> repositoryProvider) {
    return new PaperSessionViewModelFactory(savedStateHandleProvider, repositoryProvider);
  }

  /**
   * Static constructor path for callers that already have both arguments and need no factory
   * instance.
   */
  public static PaperSessionViewModel newInstance(SavedStateHandle savedStateHandle,
      QuestionBankRepository repository) {
    return new PaperSessionViewModel(savedStateHandle, repository);
  }

  @Override
  public PaperSessionViewModel get() {
    // Every call constructs a new PaperSessionViewModel, and nothing is cached here.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
  }
}
