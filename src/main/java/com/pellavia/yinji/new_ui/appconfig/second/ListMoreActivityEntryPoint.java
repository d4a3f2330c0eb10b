/*
 * Entry point in the activity component; Hilt_ListMoreActivity casts its component to this
 * interface to inject a ListMoreActivity's fields.
 */
package com.pellavia.yinji.new_ui.appconfig.second;

import dagger.hilt.android.components.ActivityComponent;

@dagger.hilt.InstallIn(ActivityComponent.class)
@dagger.hilt.codegen.OriginatingElement(topLevelClass = ListMoreActivity.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface ListMoreActivityEntryPoint {
    void inject(ListMoreActivity activity);
}
