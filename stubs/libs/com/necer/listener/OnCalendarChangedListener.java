// Stand-in for NCalendar 5.x OnCalendarChangedListener: the shown page or the selected date changed (date null when none).
package com.necer.listener;

import com.necer.calendar.BaseCalendar;

import org.joda.time.LocalDate;

public interface OnCalendarChangedListener {
    void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate);
}
