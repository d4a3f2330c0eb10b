/*
 * Entry point installed in the fragment component; its single method lets the fragment base class
 * ask that component to inject a QuestionBankPaperPreviewFragment.
 */
package com.pellavia.yinji.new_ui.question_bank.preview;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = QuestionBankPaperPreviewFragment.class)
@GeneratedEntryPoint
public interface QuestionBankPaperPreviewInjector {
  void injectFragment(QuestionBankPaperPreviewFragment paramQuestionBankPaperPreviewFragment);
}
