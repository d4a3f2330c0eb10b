/*
 * Lets the fragment component inject the fields of a QuestionBankHistoryFragment. The base class
 * casts its component to this interface and calls the method once per fragment instance, guarded
 * by its injected flag.
 */
package com.pellavia.yinji.new_ui.question_bank.history;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

@InstallIn(FragmentComponent.class)
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = QuestionBankHistoryFragment.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface QuestionBankHistoryFragmentEntryPoint {
  void injectQuestionBankHistoryFragment(QuestionBankHistoryFragment demoFragment);
}
