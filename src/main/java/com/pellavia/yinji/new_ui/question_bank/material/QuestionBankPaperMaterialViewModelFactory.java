/*
 * Builds a QuestionBankPaperMaterialViewModel from a SavedStateHandle and a
 * QuestionBankRepository. Each get() resolves both providers and constructs a new instance.
 */
package com.pellavia.yinji.new_ui.question_bank.material;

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
public final class QuestionBankPaperMaterialViewModelFactory implements Factory<QuestionBankPaperMaterialViewModel> {
    /**
     * Providers are kept rather than values, so nothing is resolved until get() is called.
     */
    private final Provider<SavedStateHandle> savedStateHandleProvider;

    private final Provider<QuestionBankRepository> repositoryProvider;

    public QuestionBankPaperMaterialViewModelFactory(Provider<SavedStateHandle> savedStateHandleProvider,
                                                     Provider<QuestionBankRepository> repositoryProvider) {
        this.savedStateHandleProvider = savedStateHandleProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public QuestionBankPaperMaterialViewModel get() {
        // Whether the repository is shared between ViewModels depends on how its provider is
        // scoped, not on this class.
        return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
    }

    public static QuestionBankPaperMaterialViewModelFactory create(
            Provider<SavedStateHandle> savedStateHandleProvider,
            Provider<QuestionBankRepository> repositoryProvider) {
        // Same as calling the constructor directly; it gives callers a static entry point.
        return new QuestionBankPaperMaterialViewModelFactory(savedStateHandleProvider, repositoryProvider);
    }

    /**
     * Constructs the ViewModel directly from values already in hand, with no provider lookup.
     */
    public static QuestionBankPaperMaterialViewModel newInstance(SavedStateHandle savedStateHandle,
                                                                 QuestionBankRepository repository) {
        return new QuestionBankPaperMaterialViewModel(savedStateHandle, repository);
    }
}
