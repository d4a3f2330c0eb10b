/*
 * Factory that supplies PaperReviewViewModel's key string from PaperReviewViewModelKeyModule and
 * null-checks it as a provided value. Hilt uses that key set to learn which ViewModel classes it
 * may build.
 */
package com.pellavia.yinji.new_ui.question_bank.review;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata(
        "dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet"
)
@DaggerGenerated
public final class PaperReviewKeySetProvider implements Factory<String> {
    public static PaperReviewKeySetProvider create() {
        // One stateless instance is shared, and the holder class delays creating it until the
        // first call.
        return PaperReviewKeySetProvider.InstanceHolder.INSTANCE;
    }

    public static String provideKey() {
        return Preconditions.checkNotNullFromProvides(PaperReviewViewModelModule.PaperReviewViewModelKeyModule.provideKey());
    }

    @Override
    public String get() {
        return PaperReviewKeySetProvider.provideKey();
    }

    // Lazily created single instance
    private static final class InstanceHolder {
        private static final PaperReviewKeySetProvider INSTANCE = new PaperReviewKeySetProvider();
    }

}
