package com.pellavia.yinji.new_ui.mine.user_feedback;

import dagger.hilt.e_2;

@e_2(h4.a_2.class)
@p4.a_2(
    topLevelClass = UserFeedbackAct.class
)
@r4.e_2
public interface UserFeedbackActComponent {
  /**
   * Invoked from Hilt_UserFeedbackAct.inject(), at most once per activity instance.
   */
  void inject(UserFeedbackAct activity);
}
