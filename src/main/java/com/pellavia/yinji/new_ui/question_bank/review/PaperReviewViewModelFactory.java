/*
 * Builds a PaperReviewViewModel by pulling a SavedStateHandle and a QuestionBankRepository from
 * providers each time get() is called.
 */
package com.pellavia.yinji.new_ui.question_bank.review;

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
public final class PaperReviewViewModelFactory implements Factory<PaperReviewViewModel> {
    /**
     * Providers are kept instead of values, so each get() asks them again; whether that gives a
     * new or shared object depends on how each is bound.
     */
    private final Provider<SavedStateHandle> savedStateHandleProvider;
    private final Provider<QuestionBankRepository> repositoryProvider;

    public PaperReviewViewModelFactory(Provider<SavedStateHandle> savedStateHandleProvider,
                                       Provider<QuestionBankRepository> repositoryProvider) {
        this.savedStateHandleProvider = savedStateHandleProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static PaperReviewViewModelFactory create(
            Provider<SavedStateHandle> savedStateHandleProvider,
            Provider<QuestionBankRepository> repositoryProvider) {
        return new PaperReviewViewModelFactory(savedStateHandleProvider, repositoryProvider);
    }

    /**
     * The static path lets callers that already hold both arguments build the model without a
     * factory instance.
     */
    public static PaperReviewViewModel newInstance(SavedStateHandle handle, QuestionBankRepository repository) {
        return new PaperReviewViewModel(handle, repository);
    }

    @Override
    public PaperReviewViewModel get() {
        // Each call constructs a new PaperReviewViewModel, and this factory keeps no reference to
        // it.
        return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
    }
}
