/*
 * Entry point in the fragment component that Hilt_PaperSessionFragment casts its component to when
 * injecting PaperSessionFragment's fields.
 */
package com.pellavia.yinji.new_ui.question_bank.session;

import dagger.hilt.InstallIn;

import dagger.hilt.codegen.OriginatingElement;

@InstallIn(dagger.hilt.android.components.FragmentComponent.class)
@OriginatingElement(
    topLevelClass = PaperSessionFragment.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface PaperSessionFragmentInjector {
    void inject(PaperSessionFragment fragmentinstance);
}
