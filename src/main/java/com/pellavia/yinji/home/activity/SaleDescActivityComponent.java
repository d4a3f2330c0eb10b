/*
 * Declares the entry point, installed in the activity component, that injects a SaleDescActivity's
 * fields.
 */
package com.pellavia.yinji.home.activity;

import dagger.hilt.InstallIn;

@dagger.hilt.codegen.OriginatingElement(topLevelClass = SaleDescActivity.class)
@InstallIn(dagger.hilt.android.components.ActivityComponent.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface SaleDescActivityComponent {
    void inject(SaleDescActivity saleDescActivity);
}
