package com.pellavia.yinji.mine.activity;

import dagger.hilt.InstallIn;

import h4.a_2;

@r4.e_2
@InstallIn(a_2.class)
@p4.a_2(topLevelClass = NewAddressActivity.class)
public interface NewAddressActivityInjector {
    void inject(NewAddressActivity addressActivity);


}
