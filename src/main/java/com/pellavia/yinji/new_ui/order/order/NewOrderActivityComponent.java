/*
 * Entry point installed in the activity component. Hilt_NewOrderActivity.inject() casts the
 * generated component to this type to inject NewOrderActivity.
 */
package com.pellavia.yinji.new_ui.order.order;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.ActivityComponent;

@dagger.hilt.codegen.OriginatingElement(
   topLevelClass = NewOrderActivity.class
)
@InstallIn({ActivityComponent.class})
@dagger.hilt.internal.GeneratedEntryPoint
public interface NewOrderActivityComponent {
   void injectNewOrderActivity(NewOrderActivity unsafeCasts);
}
