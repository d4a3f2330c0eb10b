// Stand-in for NCalendar 5.x WeekCalendar: one page per week (Sunday first).
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import org.joda.time.LocalDate;
import org.joda.time.Weeks;

import java.util.ArrayList;
import java.util.List;

public class WeekCalendar extends BaseCalendar {
    public WeekCalendar(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getPageCount() {
        return getPageIndex(mEndDate) + 1;
    }

    @Override
    protected int getPageIndex(LocalDate date) {
        return Weeks.weeksBetween(weekStart(mStartDate), weekStart(date)).getWeeks();
    }

    @Override
    protected LocalDate getPivotDate(int page) {
        return weekStart(mStartDate).plusWeeks(page);
    }

    @Override
    protected List<LocalDate> getPageDates(int page) {
        LocalDate start = getPivotDate(page);
        List<LocalDate> dates = new ArrayList<>();
        for (int i = 0; i < 7; i++) dates.add(start.plusDays(i));
        return dates;
    }

    @Override
    protected boolean isCurrentPageDate(int page, LocalDate date) {
        return true;
    }

    @Override
    protected LocalDate getDateToSelect(int page, LocalDate lastSelected) {
        LocalDate start = getPivotDate(page);
        return lastSelected == null ? start : start.plusDays(lastSelected.getDayOfWeek() % 7);
    }
}
