/*
 * Entry point in the fragment component; Hilt_PaperReviewFragment casts its component to this type
 * to inject PaperReviewFragment's fields.
 */
package com.pellavia.yinji.new_ui.question_bank.review;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.codegen.OriginatingElement;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
        topLevelClass = PaperReviewFragment.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface PaperReviewFragmentInjector {
    void inject(PaperReviewFragment fragmentinstance);
}
