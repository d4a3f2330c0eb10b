/*
 * Entry point in the activity component; Hilt_QuestionBankHostActivity casts its component to this
 * type and calls its one method to inject the host activity.
 */
package com.pellavia.yinji.new_ui.question_bank.host;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = QuestionBankHostActivity.class
)
@GeneratedEntryPoint
public interface QuestionBankHostActivityInjector {
   void injectQuestionBankHostActivity(QuestionBankHostActivity activity);
}
