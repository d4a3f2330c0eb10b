package com.pellavia.yinji.new_ui.question_bank.session;

import dagger.hilt.InstallIn;

import p4.a_2;

@InstallIn(h4.c_2.class)
@a_2(
    topLevelClass = PaperSessionFragment.class
)
@r4.e_2
public interface PaperSessionFragmentInjector {
    /**
     * Reached only through injectFragment, which the injected flag limits to one call per
     * instance.
     */
    void inject(PaperSessionFragment fragmentinstance);
}
