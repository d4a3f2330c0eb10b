/*
 * Hilt entry point installed in the activity component; HiltMvpActivity casts its generated
 * component to this type and calls inject on the activity.
 */
package com.pellavia.yinji;

import dagger.hilt.InstallIn;

@InstallIn(dagger.hilt.android.components.ActivityComponent.class)
@dagger.hilt.codegen.OriginatingElement(topLevelClass = MainActivity.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface MainActivityComponent {
    void inject(MainActivity mainActivity);
}
