package com.pellavia.yinji.new_ui.appconfig.page;

import dagger.hilt.e_2;

@e_2(h4.a_2.class)
@p4.a_2(topLevelClass = ConfigPageActivity.class)
@r4.e_2
public interface ConfigPageActivityEntryPoint {
    /**
     * Called at most once per activity, from Hilt_ConfigPageActivity.inject.
     */
    void inject(ConfigPageActivity activity);
}
