/*
 * Entry point installed in the activity component. Hilt_JointSaleActivity.inject() casts the
 * generated component to this type to inject JointSaleActivity.
 */
package com.pellavia.yinji.new_ui.order.joint_sale;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.ActivityComponent;

@dagger.hilt.codegen.OriginatingElement(
   topLevelClass = JointSaleActivity.class
)
@InstallIn({ActivityComponent.class})
@dagger.hilt.internal.GeneratedEntryPoint
public interface JointSaleActivityComponent {
   void injectJointSaleActivity(JointSaleActivity unsafeCasts);
}
