/*
 * Registers QuestionBankPaperMaterialViewModel with Hilt through two nested modules. One binds the
 * ViewModel into the map in ViewModelComponent, under its class-name key. The other adds the same
 * string to the key set in ActivityRetainedComponent. The two strings must match exactly, or the
 * key and the map entry will not pair up.
 */
package com.pellavia.yinji.new_ui.question_bank.material;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@OriginatingElement(
        topLevelClass = QuestionBankPaperMaterialViewModel.class
)

public final class QuestionBankPaperMaterialViewModelModule {
    /**
     * Private, so the outer holder class is never instantiated.
     */
    private QuestionBankPaperMaterialViewModelModule() {
    }

    @Module
    @InstallIn(
            ViewModelComponent.class
    )
    abstract public static class ViewModelBindingModule {
        private ViewModelBindingModule() {
        }

        /**
         * Binds has no body: Dagger supplies the ViewModel's own binding as the map value under
         * this key.
         */
        @IntoMap
        @StringKey("com.pellavia.yinji.new_ui.question_bank.material.QuestionBankPaperMaterialViewModel")
        @Binds
        @HiltViewModelMap
        abstract public ViewModel bindViewModel(QuestionBankPaperMaterialViewModel viewModel);
    }

    @Module
    @InstallIn(
            ActivityRetainedComponent.class
    )

    public static final class ViewModelKeyProvider {
        private ViewModelKeyProvider() {
        }

        /**
         * IntoSet adds this one key to the set; the key set provider reads it through provideKey.
         */
        @IntoSet
        @Provides
        @HiltViewModelMap.KeySet
        public static String provideKey() {
            return "com.pellavia.yinji.new_ui.question_bank.material.QuestionBankPaperMaterialViewModel";
        }

    }
}
