/*
 * Hilt entry point installed in the activity component, declaring member injection for
 * NewAddressActivity. HiltBaseActivity2.inject() casts its generated component to this type and
 * calls it.
 */
package com.pellavia.yinji.mine.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = NewAddressActivity.class)
@GeneratedEntryPoint
public interface NewAddressActivityComponent {
  void inject(NewAddressActivity unused);
}
