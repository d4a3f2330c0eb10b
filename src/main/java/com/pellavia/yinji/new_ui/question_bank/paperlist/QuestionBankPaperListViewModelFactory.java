/*
 * Builds a QuestionBankPaperListViewModel from a SavedStateHandle and a QuestionBankRepository.
 * Each get() resolves both providers and constructs a new instance.
 */
package com.pellavia.yinji.new_ui.question_bank.paperlist;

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
public final class QuestionBankPaperListViewModelFactory implements Factory<QuestionBankPaperListViewModel> {
    /**
     * Providers are kept rather than values, so nothing is resolved until get() is called.
     */
    private final Provider<SavedStateHandle> savedStateHandleProvider;

    private final Provider<QuestionBankRepository> repositoryProvider;

    public QuestionBankPaperListViewModelFactory(Provider<SavedStateHandle> savedStateHandleProvider,
                                                 Provider<QuestionBankRepository> repositoryProvider) {
        this.savedStateHandleProvider = savedStateHandleProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public QuestionBankPaperListViewModel get() {
        // Whether the repository is shared between ViewModels depends on how its provider is
        // scoped, not on this class.
        return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
    }

    public static QuestionBankPaperListViewModelFactory create(
            Provider<SavedStateHandle> savedStateHandleProvider,
            Provider<QuestionBankRepository> repositoryProvider) {
        // Same as calling the constructor directly; it gives callers a static entry point.
        return new QuestionBankPaperListViewModelFactory(savedStateHandleProvider, repositoryProvider);
    }

    /**
     * Constructs the ViewModel directly from values already in hand, with no provider lookup.
     */
    public static QuestionBankPaperListViewModel newInstance(SavedStateHandle savedStateHandle,
                                                             QuestionBankRepository repository) {
        return new QuestionBankPaperListViewModel(savedStateHandle, repository);
    }
}
