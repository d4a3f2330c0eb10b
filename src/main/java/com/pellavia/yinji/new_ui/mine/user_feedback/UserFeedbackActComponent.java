/*
 * Entry point in the activity component; Hilt_UserFeedbackAct casts its component to this type and
 * calls inject on itself.
 */
package com.pellavia.yinji.new_ui.mine.user_feedback;

import dagger.hilt.InstallIn;

@InstallIn(dagger.hilt.android.components.ActivityComponent.class)
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = UserFeedbackAct.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface UserFeedbackActComponent {
  void inject(UserFeedbackAct activity);
}
