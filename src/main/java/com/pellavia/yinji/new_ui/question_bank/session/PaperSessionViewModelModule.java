package com.pellavia.yinji.new_ui.question_bank.session;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import e5.d_2;

import app.callback.h_2;
import app.callback.i_2;

@p4.a_2(
    topLevelClass = PaperSessionViewModel.class
)
public final class PaperSessionViewModelModule {
    private PaperSessionViewModelModule() {
    }

    @h_2
    @InstallIn(h4.f_2.class)
    public abstract static class PaperSessionViewModelBindsModule {
        private PaperSessionViewModelBindsModule() {
        }

        /**
         * The string key must equal the one provideKey returns; keep both identical when renaming
         * or moving the view model class.
         */
        @d_2
        @e5.h_2("com.pellavia.yinji.new_ui.question_bank.session.PaperSessionViewModel")
        @f4.a_2
        @HiltViewModelMap
        public abstract ViewModel bindViewModel(PaperSessionViewModel vmodel);
    }

    @h_2
    @InstallIn(h4.b.class)
    public static final class PaperSessionViewModelKeyModule {
        private PaperSessionViewModelKeyModule() {
        }

        @e5.e_2
        @i_2
        @HiltViewModelMap.KeySet
        public static String provideKey() {
            // A literal rather than a class lookup, so a rename or package move needs this and the
            // map key changed together.
            return "com.pellavia.yinji.new_ui.question_bank.session.PaperSessionViewModel";
        }
    }

}
