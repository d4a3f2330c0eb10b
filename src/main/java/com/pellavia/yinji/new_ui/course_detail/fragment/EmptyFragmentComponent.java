package com.pellavia.yinji.new_ui.course_detail.fragment;

import dagger.hilt.InstallIn;

import h4.FragmentComponent;

import p4.OriginatingElement;

import r4.GeneratedEntryPoint;

/**
 * Fragment-component entry point through which EmptyFragment receives its injected fields.
 */
@OriginatingElement(
    topLevelClass = EmptyFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface EmptyFragmentComponent {
  void inject(EmptyFragment arg1);
}
