/*
 * Entry point in the fragment component; Hilt_QuestionBankWrongBookListFragment casts its
 * component to this interface and calls injectFragment once while the fragment attaches.
 */
package com.pellavia.yinji.new_ui.question_bank.wrong;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

@InstallIn(FragmentComponent.class)
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = QuestionBankWrongBookListFragment.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface QuestionBankWrongBookListFragmentComponent {
  void injectFragment(QuestionBankWrongBookListFragment fragment);
}
