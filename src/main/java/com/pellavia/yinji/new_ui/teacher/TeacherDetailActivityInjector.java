package com.pellavia.yinji.new_ui.teacher;

import codegen.OriginatingElement;
import components.ActivityComponent;

import dagger.hilt.InstallIn;

import hilt.GeneratedEntryPoint;

/**
 * Activity-component entry point that Hilt_TeacherDetailActivity casts its component to for
 * injection.
 */
@InstallIn(ActivityComponent.class)
@OriginatingElement(
   topLevelClass = TeacherDetailActivity.class
)
@GeneratedEntryPoint
public interface TeacherDetailActivityInjector {
   void inject(TeacherDetailActivity teacherDetailActivity);
}
