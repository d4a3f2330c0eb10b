/*
 * Dagger factory for PaperReportViewModel, built from a SavedStateHandle and a
 * QuestionBankRepository. The constructor, or create, keeps the two providers. Every get reads
 * both providers and calls newInstance, so each get yields a new view model. Whether the handle or
 * repository is shared depends on the scoping of the providers.
 */
package com.pellavia.yinji.new_ui.question_bank.report;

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
public final class PaperReportViewModel_Factory implements Factory<PaperReportViewModel> {
  private final Provider<SavedStateHandle> handleProvider;
  
  private final Provider<QuestionBankRepository> repositoryProvider;
  
  public PaperReportViewModel_Factory(Provider<SavedStateHandle> paramProvider, Provider<QuestionBankRepository> paramProvider1) {
    this.handleProvider = paramProvider;
    this.repositoryProvider = paramProvider1;
  }
  
  public static PaperReportViewModel_Factory create(Provider<SavedStateHandle> paramProvider, Provider<QuestionBankRepository> paramProvider1) {
    return new PaperReportViewModel_Factory(paramProvider, paramProvider1);
  }
  
  /**
   * Static entry point for callers that already have both values and no providers.
   */
  public static PaperReportViewModel newInstance(SavedStateHandle paramSavedStateHandle, QuestionBankRepository paramQuestionBankRepository) {
    return new PaperReportViewModel(paramSavedStateHandle, paramQuestionBankRepository);
  }
  
  @Override
  public PaperReportViewModel get() {
    return newInstance(this.handleProvider.get(), this.repositoryProvider.get());
  }
}
