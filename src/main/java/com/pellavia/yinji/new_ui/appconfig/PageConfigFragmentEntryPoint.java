package com.pellavia.yinji.new_ui.appconfig;

import dagger.hilt.e_2;

import h4.c_2;

import p4.a_2;

@e_2(c_2.class)
@a_2(topLevelClass = PageConfigFragment.class)
@r4.e_2
public interface PageConfigFragmentEntryPoint {
    /**
     * Called at most once per fragment, from Hilt_PageConfigFragment.inject.
     */
    void inject(PageConfigFragment fragment);
}
