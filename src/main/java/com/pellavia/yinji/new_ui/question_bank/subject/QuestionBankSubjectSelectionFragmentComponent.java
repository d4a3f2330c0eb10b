/*
 * Entry point installed in the fragment component; Hilt_QuestionBankSubjectSelectionFragment casts
 * its component to this interface and calls injectFragment once to inject the fragment.
 */
package com.pellavia.yinji.new_ui.question_bank.subject;

import dagger.hilt.InstallIn;

@InstallIn(dagger.hilt.android.components.FragmentComponent.class)
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = QuestionBankSubjectSelectionFragment.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface QuestionBankSubjectSelectionFragmentComponent {
  void injectFragment(QuestionBankSubjectSelectionFragment fragment);
}
