/*
 * Hilt_DepositOrderFrag casts its generated component to this interface to reach inject, and
 * installing it in the fragment component gives that cast something to match.
 */
package com.pellavia.yinji.new_ui.mine.order.deposit_frag;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Injector of DepositOrderFrag; FragmentC implements it.
 */
@OriginatingElement(topLevelClass = DepositOrderFrag.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DepositOrderFragComponent {
    /**
     * Reached only from Hilt_DepositOrderFrag.inject, whose injected flag stops a second call on
     * the same fragment.
     */
    void inject(DepositOrderFrag depositOrderFrag);
}
