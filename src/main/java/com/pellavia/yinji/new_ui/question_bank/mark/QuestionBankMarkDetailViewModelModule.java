/*
 * Makes QuestionBankMarkDetailViewModel available to the view model lookup. BindsModule, installed
 * in ViewModelComponent, binds the view model into the map under its fully qualified class name.
 * KeyModule, installed in ActivityRetainedComponent, adds that same name to the key set. The
 * string literal in @StringKey and the one returned by provideKey are identical, so the map entry
 * and the key set refer to the same class.
 */
package com.pellavia.yinji.new_ui.question_bank.mark;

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
    topLevelClass = QuestionBankMarkDetailViewModel.class
)
public final class QuestionBankMarkDetailViewModelModule {
    private QuestionBankMarkDetailViewModelModule() {}

    @Module
    @InstallIn(ViewModelComponent.class)
    public abstract static class BindsModule {
        private BindsModule() {}

        @IntoMap
        @StringKey("com.pellavia.yinji.new_ui.question_bank.mark.QuestionBankMarkDetailViewModel")
        @Binds
        @HiltViewModelMap
        public abstract ViewModel binds(QuestionBankMarkDetailViewModel viewModel);
    }

    @Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class KeyModule {
        private KeyModule() {}

        @IntoSet
        @Provides
        @HiltViewModelMap.KeySet
        public static String provideKey() {
            return "com.pellavia.yinji.new_ui.question_bank.mark.QuestionBankMarkDetailViewModel";
        }
    }

}
