/*
 * Entry point installed in the fragment component; Hilt_PageConfigFragment casts its component to
 * this type and calls inject to fill a PageConfigFragment's fields.
 */
package com.pellavia.yinji.new_ui.appconfig;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.codegen.OriginatingElement;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = PageConfigFragment.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface PageConfigFragmentEntryPoint {
    void inject(PageConfigFragment fragment);
}
