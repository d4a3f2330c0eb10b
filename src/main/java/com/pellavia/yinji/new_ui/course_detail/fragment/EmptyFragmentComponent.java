/*
 * Declares the Hilt entry point, installed in the fragment component, through which an
 * EmptyFragment receives its injected fields.
 */
package com.pellavia.yinji.new_ui.course_detail.fragment;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = EmptyFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface EmptyFragmentComponent {
  void inject(EmptyFragment arg1);
}
