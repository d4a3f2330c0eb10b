package com.pellavia.yinji.new_ui.question_bank.review;

import dagger.hilt.InstallIn;

import h4.c_2;

import p4.a_2;

@InstallIn(c_2.class)
@a_2(
        topLevelClass = PaperReviewFragment.class
)
@r4.e_2
public interface PaperReviewFragmentInjector {
    /**
     * Reached only through injectFragment, which the injected flag limits to one call per
     * instance.
     */
    void inject(PaperReviewFragment fragmentinstance);
}
