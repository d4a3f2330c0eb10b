package com.pellavia.yinji.new_ui.recent_live;

import dagger.hilt.InstallIn;

@InstallIn(h4.a_2.class)
@p4.a_2(
   topLevelClass = RecentlyLiveActivity.class
)
@r4.e_2
public interface RecentlyLiveActivityInjector {
   /**
    * Called from Hilt_RecentlyLiveActivity.inject, at most once per activity instance.
    */
   void injectActivity(RecentlyLiveActivity recentlyLiveActivity);
}
