package com.pellavia.yinji;

import dagger.hilt.InstallIn;

@InstallIn(h4.a_2.class)
@p4.a_2(topLevelClass = MainActivity.class)
@r4.e_2
public interface MainActivityComponent {
    /**
     * Fills MainActivity's injected fields. It is called once from HiltMvpActivity.inject.
     */
    void inject(MainActivity mainActivity);
}
