package com.pellavia.yinji.new_ui.mine.order.deposit_detail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Injector of DepositOrderDetailAct; ActivityC implements it.
 */
@OriginatingElement(topLevelClass = DepositOrderDetailAct.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface DepositOrderDetailActComponent {
    void inject(DepositOrderDetailAct depositOrderDetailAct);
}
