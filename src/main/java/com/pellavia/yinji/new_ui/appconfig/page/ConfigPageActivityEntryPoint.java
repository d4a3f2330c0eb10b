/*
 * Entry point installed in the activity component; Hilt_ConfigPageActivity casts its component to
 * this type and calls inject to fill a ConfigPageActivity's fields.
 */
package com.pellavia.yinji.new_ui.appconfig.page;

import dagger.hilt.InstallIn;

@InstallIn(dagger.hilt.android.components.ActivityComponent.class)
@dagger.hilt.codegen.OriginatingElement(topLevelClass = ConfigPageActivity.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface ConfigPageActivityEntryPoint {
    void inject(ConfigPageActivity activity);
}
