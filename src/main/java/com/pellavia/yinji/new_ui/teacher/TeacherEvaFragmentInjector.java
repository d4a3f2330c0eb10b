/*
 * Hilt entry point in the fragment component; Hilt_TeacherEvaFragment casts its component to this
 * type and calls inject to fill the fragment's fields.
 */
package com.pellavia.yinji.new_ui.teacher;

import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.InstallIn;

import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
   topLevelClass = TeacherEvaFragment.class
)
@GeneratedEntryPoint
public interface TeacherEvaFragmentInjector {
   void inject(TeacherEvaFragment teacherEvaFragment);
}
