/*
 * Callbacks the presenter uses to show loaded courses, to show the empty state, or to end a failed
 * refresh.
 */
package com.pellavia.yinji.new_ui.course_upgrade;

import com.pellavia.yinji.home.moudle.CourseEntity;

import java.util.List;

import mvp.BaseView;

public interface UpgradeCourseView extends BaseView {

  void showCourses(List<CourseEntity.ListBean> courses);

  void showEmpty();

  void finishRefresh();
}
