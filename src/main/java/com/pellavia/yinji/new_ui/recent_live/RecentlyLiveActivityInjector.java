/*
 * Entry point in the activity component: Hilt_RecentlyLiveActivity casts its component to this
 * type and calls injectActivity to fill fields.
 */
package com.pellavia.yinji.new_ui.recent_live;

import dagger.hilt.InstallIn;

@InstallIn(dagger.hilt.android.components.ActivityComponent.class)
@dagger.hilt.codegen.OriginatingElement(
   topLevelClass = RecentlyLiveActivity.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface RecentlyLiveActivityInjector {
   void injectActivity(RecentlyLiveActivity recentlyLiveActivity);
}
