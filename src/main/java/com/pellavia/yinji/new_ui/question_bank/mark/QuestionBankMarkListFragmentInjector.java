/*
 * Entry point in the fragment component; Hilt_QuestionBankMarkListFragment casts its component to
 * this type and calls its only method to inject the list fragment.
 */
package com.pellavia.yinji.new_ui.question_bank.mark;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = QuestionBankMarkListFragment.class
)
@GeneratedEntryPoint
public interface QuestionBankMarkListFragmentInjector {
   void injectQuestionBankMarkListFragment(QuestionBankMarkListFragment fragment);
}
