/*
 * Hilt entry point in the activity component; Hilt_TeacherDetailActivity casts its component to
 * this type and calls inject to fill the activity's fields.
 */
package com.pellavia.yinji.new_ui.teacher;

import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.android.components.ActivityComponent;

import dagger.hilt.InstallIn;

import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
   topLevelClass = TeacherDetailActivity.class
)
@GeneratedEntryPoint
public interface TeacherDetailActivityInjector {
   void inject(TeacherDetailActivity teacherDetailActivity);
}
