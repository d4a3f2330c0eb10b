/*
 * Callback for a tapped calendar date, giving its year, month and date.
 */
package calendar.listener;

import com.necer.calendar.BaseCalendar;

import org.joda.time.LocalDate;

public interface OnDateClickListener {

    void onDateClick(BaseCalendar calendar, int year, int month, LocalDate dateTime);

}
