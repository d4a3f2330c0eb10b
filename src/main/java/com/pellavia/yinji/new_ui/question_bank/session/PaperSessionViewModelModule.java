/*
 * Registers PaperSessionViewModel for Hilt's ViewModel lookup through two nested modules linked by
 * the same fully qualified class name string.
 */
package com.pellavia.yinji.new_ui.question_bank.session;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.multibindings.IntoMap;

import dagger.Module;
import dagger.Provides;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = PaperSessionViewModel.class
)
public final class PaperSessionViewModelModule {
    private PaperSessionViewModelModule() {
    }

    @Module
    @InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
    public abstract static class PaperSessionViewModelBindsModule {
        private PaperSessionViewModelBindsModule() {
        }

        /**
         * Binds the model into the ViewModel-component map with its class name as key, so Hilt's
         * factory can find the binding.
         */
        @IntoMap
        @dagger.multibindings.StringKey("com.pellavia.yinji.new_ui.question_bank.session.PaperSessionViewModel")
        @dagger.Binds
        @HiltViewModelMap
        public abstract ViewModel bindViewModel(PaperSessionViewModel vmodel);
    }

    @Module
    @InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
    public static final class PaperSessionViewModelKeyModule {
        private PaperSessionViewModelKeyModule() {
        }

        /**
         * Adds the same name to the key set in the activity-retained component, and this string
         * must equal the map key for the lookup to succeed.
         */
        @dagger.multibindings.IntoSet
        @Provides
        @HiltViewModelMap.KeySet
        public static String provideKey() {
            return "com.pellavia.yinji.new_ui.question_bank.session.PaperSessionViewModel";
        }
    }

}
