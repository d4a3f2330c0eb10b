/*
 * Callbacks through which the presenter hands the course page its filters, marked dates, study
 * record, course lists and loading state.
 */
package com.pellavia.yinji.new_ui.course;

import com.pellavia.yinji.new_beans.NSectionsData;
import com.pellavia.yinji.new_enum.ChoiceType;
import com.pellavia.yinji.new_ui.classify.ChoiceModel;
import com.pellavia.yinji.video.moudle.LiveCourseEntity;
import mvp.BaseView;

import java.util.LinkedHashMap;
import java.util.List;

public interface CourseView extends BaseView {


    void showFilters(LinkedHashMap<ChoiceType, List<ChoiceModel>> map, boolean refresh);

    void showCalendarDates(List<String> list, boolean firstLoad);

    void showEmpty();

    void showSectionRecord(NSectionsData sectionsData);

    /**
     * suitable is true with the server's total for current lives, and false with total 0 for a
     * chosen day's lessons.
     */
    void showCourses(boolean suitable, List<LiveCourseEntity.ListBean> listBeans, int total);

    void hideLoading();
}
