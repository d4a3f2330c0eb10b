package com.pellavia.yinji.new_ui.question_bank.subject;

import dagger.hilt.InstallIn;

/**
 * The fragment casts its component to this interface to inject itself.
 */
@InstallIn(h4.c_2.class)
@p4.a_2(
    topLevelClass = QuestionBankSubjectSelectionFragment.class
)
@r4.e_2
public interface QuestionBankSubjectSelectionFragmentComponent {
  void injectFragment(QuestionBankSubjectSelectionFragment fragment);
}
