package com.pellavia.yinji.new_ui.question_bank.history;

import dagger.hilt.InstallIn;

import h4.c_2;

@InstallIn(c_2.class)
@p4.a_2(
    topLevelClass = QuestionBankHistoryFragment.class
)
@r4.e_2
public interface QuestionBankHistoryFragmentEntryPoint {
  /**
   * Called from inject() on the concrete fragment, which then receives its dependencies.
   */
  void injectQuestionBankHistoryFragment(QuestionBankHistoryFragment demoFragment);
}
