/*
 * Hilt entry point installed in the activity component; that component implements it, so casting
 * the component to this type exposes inject(MyOrderActivity).
 */
package com.pellavia.yinji.mine.activity;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.ActivityComponent;

@dagger.hilt.internal.GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@dagger.hilt.codegen.OriginatingElement(topLevelClass = MyOrderActivity.class)
public interface MyOrderActivityInjector {
    void inject(MyOrderActivity activity);
}
