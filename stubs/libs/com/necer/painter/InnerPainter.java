// Stand-in for NCalendar 5.x InnerPainter: the default painter; day numbers, today, the selected date and marked dates (points).
// As the library's, setting the points redraws its calendar.
package com.necer.painter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import com.necer.calendar.BaseCalendar;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

public class InnerPainter implements CalendarPainter {
    private final List<LocalDate> mPointList = new ArrayList<>();
    private final BaseCalendar mCalendar;

    public InnerPainter(BaseCalendar calendar) {
        mCalendar = calendar;
    }

    /** Dates (yyyy-MM-dd) that get a point. */
    public void setPointList(List<String> list) {
        mPointList.clear();
        for (String date : list) {
            try {
                mPointList.add(new LocalDate(date));
            } catch (IllegalArgumentException e) {
                throw new IllegalArgumentException("setPointList的参数需要 yyyy-MM-dd 格式的日期");
            }
        }
        mCalendar.notifyCalendar();
    }

    @Override
    public void onDrawDate(TextView cell, LocalDate date, boolean isCurrentPage, boolean isToday, List<LocalDate> selectedDates) {
        boolean selected = selectedDates.contains(date);
        cell.setText(mPointList.contains(date) ? date.getDayOfMonth() + "\n•" : String.valueOf(date.getDayOfMonth()));
        cell.setTypeface(null, isToday ? Typeface.BOLD : Typeface.NORMAL);
        cell.setTextColor(selected ? Color.WHITE : isToday ? Color.RED : isCurrentPage ? Color.BLACK : Color.LTGRAY);
        cell.setBackgroundColor(selected ? Color.RED : Color.TRANSPARENT);
    }
}
