/*
 * Entry point in the activity component; Hilt_MessageDetailListActivity casts its component to
 * this type and calls inject to fill the activity's fields.
 */
package com.pellavia.yinji.new_ui.mine.message_center.detail;

import dagger.hilt.android.components.ActivityComponent;

@dagger.hilt.InstallIn(ActivityComponent.class)
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = MessageDetailListActivity.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface MessageDetailListComponent {
  void inject(MessageDetailListActivity activity);
}
