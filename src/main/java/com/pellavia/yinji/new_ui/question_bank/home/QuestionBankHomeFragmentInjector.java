/*
 * Entry point in the fragment component; Hilt_QuestionBankHomeFragment casts its component to this
 * type and calls its one method to inject the home fragment.
 */
package com.pellavia.yinji.new_ui.question_bank.home;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = QuestionBankHomeFragment.class
)
@GeneratedEntryPoint
public interface QuestionBankHomeFragmentInjector {
   void injectQuestionBankHomeFragment(QuestionBankHomeFragment fragment);
}
