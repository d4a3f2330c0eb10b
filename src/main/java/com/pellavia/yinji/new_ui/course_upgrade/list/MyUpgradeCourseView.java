/*
 * Callbacks the presenter uses to replace or append course rows, show the empty placeholder and
 * end refresh or load-more states. The activity implements each one against its refresh layout.
 */
package com.pellavia.yinji.new_ui.course_upgrade.list;

import com.pellavia.yinji.home.moudle.CourseEntity;

import java.util.List;

import mvp.BaseView;

public interface MyUpgradeCourseView extends BaseView {
    void showEmptyView();
    void showFirstPage(List<CourseEntity.ListBean> listObjectData);
    void finishRefresh();
    void appendList(List<CourseEntity.ListBean> listObjectData);
    void refreshList(List<CourseEntity.ListBean> listObjectData);

    void appendLastPage(List<CourseEntity.ListBean> listObjectData);
    void finishLoadMoreFailed();
    void finishLoadMore();
}
