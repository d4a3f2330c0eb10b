/*
 * Declares the activity-level entry point through which the course detail activity receives its
 * injected fields.
 */
package com.pellavia.yinji.new_ui.course_detail;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.ActivityComponent;

import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CourseDetailActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface CourseDetailActivityComponent {
  /**
   * Fills the activity's injected members and is called once per activity from
   * Hilt_CourseDetailActivity.injectActivity.
   */
  void inject(CourseDetailActivity courseDetailActivity);
}
