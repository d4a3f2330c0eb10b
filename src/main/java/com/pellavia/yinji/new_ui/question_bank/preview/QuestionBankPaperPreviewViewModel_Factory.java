/*
 * Dagger factory that builds a QuestionBankPaperPreviewViewModel from a SavedStateHandle and a
 * QuestionBankRepository. The constructor, or create, stores the two providers. Each get call
 * reads a value from both providers and passes them to newInstance, so each call returns a new
 * view model. Whether the handle or repository is shared between calls depends on how those
 * providers are scoped.
 */
package com.pellavia.yinji.new_ui.question_bank.preview;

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
public final class QuestionBankPaperPreviewViewModel_Factory implements Factory<QuestionBankPaperPreviewViewModel> {
  private final Provider<SavedStateHandle> handleProvider;
  
  private final Provider<QuestionBankRepository> repositoryProvider;
  
  public QuestionBankPaperPreviewViewModel_Factory(Provider<SavedStateHandle> paramProvider, Provider<QuestionBankRepository> paramProvider1) {
    this.handleProvider = paramProvider;
    this.repositoryProvider = paramProvider1;
  }
  
  public static QuestionBankPaperPreviewViewModel_Factory create(Provider<SavedStateHandle> paramProvider, Provider<QuestionBankRepository> paramProvider1) {
    return new QuestionBankPaperPreviewViewModel_Factory(paramProvider, paramProvider1);
  }
  
  /**
   * Static, so code that already holds the two values can build the view model without providers.
   */
  public static QuestionBankPaperPreviewViewModel newInstance(SavedStateHandle paramSavedStateHandle, QuestionBankRepository paramQuestionBankRepository) {
    return new QuestionBankPaperPreviewViewModel(paramSavedStateHandle, paramQuestionBankRepository);
  }
  
  @Override
  public QuestionBankPaperPreviewViewModel get() {
    return newInstance(this.handleProvider.get(), this.repositoryProvider.get());
  }
}
