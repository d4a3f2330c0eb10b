package com.pellavia.yinji.new_ui.question_bank.wrong;

import dagger.hilt.InstallIn;

import h4.c_2;

/**
 * The fragment casts its component to this interface to inject itself.
 */
@InstallIn(c_2.class)
@p4.a_2(
    topLevelClass = QuestionBankWrongBookDetailFragment.class
)
@r4.e_2
public interface QuestionBankWrongBookDetailFragmentComponent {
  void injectFragment(QuestionBankWrongBookDetailFragment fragment);
}
