package com.pellavia.yinji.new_ui.mine.message_center.detail;

import h4.a_2;

@dagger.hilt.e_2(a_2.class)
@p4.a_2(
    topLevelClass = MessageDetailListActivity.class
)
@r4.e_2
public interface MessageDetailListComponent {
  /**
   * Invoked from Hilt_MessageDetailListActivity.inject(), at most once per activity instance.
   */
  void inject(MessageDetailListActivity activity);
}
