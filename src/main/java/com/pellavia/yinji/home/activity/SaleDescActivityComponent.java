package com.pellavia.yinji.home.activity;

import dagger.hilt.InstallIn;

@p4.a_2(topLevelClass = SaleDescActivity.class)
@InstallIn(h4.a_2.class)
@r4.e_2
public interface SaleDescActivityComponent {
    /**
     * The single member-injection entry point, called once from HiltInjectableActivity.inject.
     */
    void inject(SaleDescActivity saleDescActivity);
}
