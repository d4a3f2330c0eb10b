package com.pellavia.yinji.new_ui.appconfig.second;

import h4.a_2;

@dagger.hilt.e_2(a_2.class)
@p4.a_2(topLevelClass = ListMoreActivity.class)
@r4.e_2
public interface ListMoreActivityEntryPoint {
    /**
     * Called at most once per activity, from Hilt_ListMoreActivity.inject.
     */
    void inject(ListMoreActivity activity);
}
