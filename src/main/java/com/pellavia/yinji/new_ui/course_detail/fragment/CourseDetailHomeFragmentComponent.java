package com.pellavia.yinji.new_ui.course_detail.fragment;

import dagger.hilt.InstallIn;

import h4.FragmentComponent;

import p4.OriginatingElement;

import r4.GeneratedEntryPoint;

/**
 * Fragment-component entry point through which CourseDetailHomeFragment receives its three
 * injected fields.
 */
@OriginatingElement(
    topLevelClass = CourseDetailHomeFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface CourseDetailHomeFragmentComponent {
  void inject(CourseDetailHomeFragment arg1);
}
