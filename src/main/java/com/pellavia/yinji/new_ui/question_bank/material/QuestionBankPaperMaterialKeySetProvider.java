/*
 * Supplies the paper-material ViewModel key string for Hilt's ViewModel key set, through one
 * shared factory instance.
 */
package com.pellavia.yinji.new_ui.question_bank.material;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class QuestionBankPaperMaterialKeySetProvider implements Factory<String> {
    @Override
    public String get() {
        return provideKeySet();
    }

    public static QuestionBankPaperMaterialKeySetProvider create() {
        // Lazy holder idiom: the single instance is built on first access to the holder class.
        return KeySetProviderHolder.INSTANCE;
    }

    public static String provideKeySet() {
        // Fails if provideKey returns null; otherwise it passes the key through unchanged.
        return Preconditions.checkNotNullFromProvides(QuestionBankPaperMaterialViewModelModule.ViewModelKeyProvider.provideKey());
    }

    private static final class KeySetProviderHolder {
        private static final QuestionBankPaperMaterialKeySetProvider INSTANCE = new QuestionBankPaperMaterialKeySetProvider();
    }
}
