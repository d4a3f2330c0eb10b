// Stand-in for NCalendar 5.x CalendarPainter: what a calendar uses to draw a date cell when no CalendarAdapter is set.
package com.necer.painter;

import android.widget.TextView;

import org.joda.time.LocalDate;

import java.util.List;

public interface CalendarPainter {
    void onDrawDate(TextView cell, LocalDate date, boolean isCurrentPage, boolean isToday, List<LocalDate> selectedDates);
}
