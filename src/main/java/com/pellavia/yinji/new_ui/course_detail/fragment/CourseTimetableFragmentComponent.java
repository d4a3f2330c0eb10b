package com.pellavia.yinji.new_ui.course_detail.fragment;

import dagger.hilt.InstallIn;

import h4.FragmentComponent;

import p4.OriginatingElement;

import r4.GeneratedEntryPoint;

/**
 * Fragment-component entry point through which CourseTimetableFragment receives its injected
 * fields.
 */
@OriginatingElement(
    topLevelClass = CourseTimetableFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface CourseTimetableFragmentComponent {
  void inject(CourseTimetableFragment arg1);
}
