/*
 * Callback for a calendar page change that reports a year and a month.
 */
package calendar.listener;

import com.necer.calendar.BaseCalendar;

public interface OnPageChangedListener {

    void onPageChanged(BaseCalendar calendar, int year, int month);
}
