/*
 * Hilt entry point installed in the activity component, declaring the member-injection method
 * Dagger implements for MyOrderActivity.
 */
package com.pellavia.yinji.mine.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = MyOrderActivity.class)
@GeneratedEntryPoint
public interface MyOrderActivityComponent {
  void inject(MyOrderActivity unused);
}
