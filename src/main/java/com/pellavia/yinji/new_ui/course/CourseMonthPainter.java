/*
 * Draws each day cell of the course calendar: a layout with the day number, a dot for marked days
 * and a background for the selected day. The calendar calls getCalendarItemView() to create a cell
 * and one of three bind methods to fill it: for days of the shown month or week, for days of
 * neighbouring months, and for today. Every bind method reads the same markedDates list, which
 * updateMarkedDates() refills in place.
 */
package com.pellavia.yinji.new_ui.course;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.necer.painter.CalendarAdapter;
import com.pellavia.yinji.R;

import java.util.List;

import org.joda.time.LocalDate;

/**
 * 每日的绘制
 */
public class CourseMonthPainter extends CalendarAdapter {

    //标记的日期
    private List<String> markedDates;

    /**
     * Keeps the caller's list itself, so later changes to that list show in the next bind. Entries
     * must equal LocalDate.toString(), the ISO form yyyy-MM-dd, because each bind tests
     * markedDates.contains("" + date).
     */
    public CourseMonthPainter(List<String> markedDates) {
        this.markedDates = markedDates;
    }

    /**
     * 创建日期条目的布局
     */
    @Override
    public View getCalendarItemView(Context context) {
        // Inflated with no parent, so the layout_ attributes on the root of item_calendar_course
        // are not applied to the returned view.
        return LayoutInflater.from(context).inflate(R.layout.item_calendar_course, null);
    }

    /**
     * 绘制日期
     *
     * @param inflate            getCalendarItemView(Context context)的view
     * @param date               具体的某一天
     * @param selectDateList     选择的日期集合
     */
    @Override
    public void onBindCurrentMonthOrWeekView(View inflate, LocalDate date, List<LocalDate> selectDateList) {

        TextView tvTime = inflate.findViewById(R.id.tv_time);
        View dotIndicator = inflate.findViewById(R.id.dotIndicator);
        View selectedBackground = inflate.findViewById(R.id.selected_background);
        tvTime.setText(String.valueOf(date.getDayOfMonth()));
        // The dot is decided first from the marks. The selection check below runs afterwards and
        // hides it again, so a day that is both marked and selected shows white text on the
        // selected background with no dot.
        if (markedDates.contains("" + date)) {
            dotIndicator.setVisibility(View.VISIBLE);
        } else {
            dotIndicator.setVisibility(View.GONE);
        }

        if (selectDateList.contains(date)) {
            dotIndicator.setVisibility(View.GONE);
            tvTime.setTextColor(Color.WHITE);
            selectedBackground.setVisibility(View.VISIBLE);
        } else {
            tvTime.setTextColor(Color.BLACK);
            selectedBackground.setVisibility(View.GONE);
        }
    }

    /**
     * 绘制日期，未选中时文字为灰色
     */
    @Override
    public void onBindLastOrNextMonthView(View inflate, LocalDate date, List<LocalDate> selectDateList) {
        TextView tvTime = inflate.findViewById(R.id.tv_time);
        View dotIndicator = inflate.findViewById(R.id.dotIndicator);
        View selectedBackground = inflate.findViewById(R.id.selected_background);
        tvTime.setText(String.valueOf(date.getDayOfMonth()));
        // Same mark rule as for days of the shown month: a marked day from a neighbouring month
        // also gets a dot.
        if (markedDates.contains("" + date)) {
            dotIndicator.setVisibility(View.VISIBLE);
        } else {
            dotIndicator.setVisibility(View.GONE);
        }

        if (selectDateList.contains(date)) {
            dotIndicator.setVisibility(View.GONE);
            tvTime.setTextColor(Color.WHITE);
            selectedBackground.setVisibility(View.VISIBLE);
        } else {
            // Differs from onBindCurrentMonthOrWeekView() only here: unselected text is gray instead of black.
            tvTime.setTextColor(Color.GRAY);
            selectedBackground.setVisibility(View.GONE);
        }
    }

    /**
     * 绘制今天
     */
    @Override
    public void onBindToadyView(View inflate, LocalDate date, List<LocalDate> selectDateList) {

        TextView tvTime = inflate.findViewById(R.id.tv_time);
        View dotIndicator = inflate.findViewById(R.id.dotIndicator);
        View selectedBackground = inflate.findViewById(R.id.selected_background);
        // Today shows "今" instead of its day number. When it is not selected, its text takes the
        // gt_brand_strong color rather than black; the dot and selection rules match the other
        // bind methods.
        tvTime.setText("今");
        if (markedDates.contains("" + date)) {
            dotIndicator.setVisibility(View.VISIBLE);
        } else {
            dotIndicator.setVisibility(View.GONE);
        }
        if (selectDateList.contains(date)) {
            dotIndicator.setVisibility(View.GONE);
            tvTime.setTextColor(Color.WHITE);
            selectedBackground.setVisibility(View.VISIBLE);
        } else {
            tvTime.setTextColor(inflate.getResources().getColor(R.color.gt_brand_strong));
            selectedBackground.setVisibility(View.GONE);
        }


    }


    /**
     * Copies the new dates into the existing list instead of swapping the reference, so the
     * caller's original list changes too. Does nothing if the painter was built with a null list.
     * Passing that same list empties it, because clear() runs before addAll(). Cells that are
     * already drawn keep their old dot until they are bound again.
     */
    public void updateMarkedDates(List<String> newMarkedDates) {
        if (markedDates != null) {
            markedDates.clear();
            markedDates.addAll(newMarkedDates);
        }
    }
}
