/*
 * Registers PaperReviewViewModel with Hilt's ViewModel lookup in two nested modules tied together
 * by the same fully qualified class name string.
 */
package com.pellavia.yinji.new_ui.question_bank.review;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.multibindings.IntoMap;

import dagger.hilt.android.components.ViewModelComponent;

@dagger.hilt.codegen.OriginatingElement(
        topLevelClass = PaperReviewViewModel.class
)
public final class PaperReviewViewModelModule {
    private PaperReviewViewModelModule() {
    }

    @dagger.Module
    @InstallIn(ViewModelComponent.class)
    public abstract static class PaperReviewViewModelBindsModule {
        private PaperReviewViewModelBindsModule() {
        }

        /**
         * Binds the model into the ViewModel-component map under its class name, so Hilt's factory
         * can find it by that key.
         */
        @IntoMap
        @dagger.multibindings.StringKey("com.pellavia.yinji.new_ui.question_bank.review.PaperReviewViewModel")
        @dagger.Binds
        @HiltViewModelMap
        public abstract ViewModel bindViewModel(PaperReviewViewModel vmodel);
    }

    @dagger.Module
    @InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
    public static final class PaperReviewViewModelKeyModule {
        private PaperReviewViewModelKeyModule() {
        }

        /**
         * Adds the same name to the key set held in the activity-retained component, and the two
         * strings must match for the lookup by key to succeed.
         */
        @dagger.multibindings.IntoSet
        @dagger.Provides
        @HiltViewModelMap.KeySet
        public static String provideKey() {
            return "com.pellavia.yinji.new_ui.question_bank.review.PaperReviewViewModel";
        }
    }

}
