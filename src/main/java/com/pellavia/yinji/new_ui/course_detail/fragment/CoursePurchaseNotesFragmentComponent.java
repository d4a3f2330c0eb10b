/*
 * Declares the Hilt entry point, installed in the fragment component, whose one inject method
 * fills the injectable fields of a CoursePurchaseNotesFragment.
 */
package com.pellavia.yinji.new_ui.course_detail.fragment;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CoursePurchaseNotesFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface CoursePurchaseNotesFragmentComponent {
  void inject(CoursePurchaseNotesFragment arg1);
}
