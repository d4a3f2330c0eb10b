// Stand-in for NCalendar 5.x MonthCalendar: one page per month.
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import org.joda.time.LocalDate;
import org.joda.time.Months;

import java.util.ArrayList;
import java.util.List;

public class MonthCalendar extends BaseCalendar {
    public MonthCalendar(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getPageCount() {
        return getPageIndex(mEndDate) + 1;
    }

    @Override
    protected int getPageIndex(LocalDate date) {
        return Months.monthsBetween(mStartDate.withDayOfMonth(1), date.withDayOfMonth(1)).getMonths();
    }

    @Override
    protected LocalDate getPivotDate(int page) {
        return mStartDate.withDayOfMonth(1).plusMonths(page);
    }

    @Override
    protected List<LocalDate> getPageDates(int page) {
        LocalDate first = getPivotDate(page);
        LocalDate start = weekStart(first);
        LocalDate end = first.dayOfMonth().withMaximumValue();
        List<LocalDate> dates = new ArrayList<>();
        for (LocalDate d = start; !d.isAfter(end) || dates.size() % 7 != 0; d = d.plusDays(1)) dates.add(d);
        return dates;
    }

    @Override
    protected boolean isCurrentPageDate(int page, LocalDate date) {
        LocalDate pivot = getPivotDate(page);
        return date.getYear() == pivot.getYear() && date.getMonthOfYear() == pivot.getMonthOfYear();
    }

    @Override
    protected LocalDate getDateToSelect(int page, LocalDate lastSelected) {
        LocalDate pivot = getPivotDate(page);
        if (lastSelected == null) return pivot;
        return pivot.withDayOfMonth(Math.min(lastSelected.getDayOfMonth(), pivot.dayOfMonth().getMaximumValue()));
    }
}
