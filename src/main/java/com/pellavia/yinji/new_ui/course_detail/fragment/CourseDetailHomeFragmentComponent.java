/*
 * Declares the Hilt entry point, installed in the fragment component, whose single inject method
 * fills the injectable fields of a CourseDetailHomeFragment.
 */
package com.pellavia.yinji.new_ui.course_detail.fragment;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CourseDetailHomeFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface CourseDetailHomeFragmentComponent {
  void inject(CourseDetailHomeFragment arg1);
}
