/*
 * Callbacks the course-list presenter uses to drive the screen. The list-filling methods differ by
 * whether rows replace or append and whether more pages remain; the others end refresh states,
 * show empty results and report action outcomes.
 */
package com.pellavia.yinji.new_ui.course.my_course;

import com.pellavia.yinji.home.moudle.CourseEntity;
import com.pellavia.yinji.mine.moudle.GroupEntity;

import java.util.List;

import mvp.BaseView;

public interface MyCourseView extends BaseView {
    void showCourses(List<CourseEntity.ListBean> list);

    void finishRefreshing();

    void appendCourses(List<CourseEntity.ListBean> list);

    void replaceCourses(List<CourseEntity.ListBean> list);

    void appendCoursesHasMore(List<CourseEntity.ListBean> list);

    void finishLoadMoreNoMore();

    void finishLoadMore();

    void showEmpty();

    void onHideToggled(boolean isHide);

    void onGroupLoaded(GroupEntity.ListBean detail, String courseId);

    void onSetTopToggled(boolean isSetTop);
}
