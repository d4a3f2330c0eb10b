/*
 * Declares the Hilt entry point, installed in the fragment component, that injects the fields of a
 * CourseEvaFragment through its single inject method.
 */
package com.pellavia.yinji.new_ui.course_detail.fragment;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CourseEvaFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface CourseEvaFragmentComponent {
  void inject(CourseEvaFragment arg1);
}
