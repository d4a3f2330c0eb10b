/*
 * Callback that passes the calendar, the selected date and a list of dates with it.
 */
package calendar.listener;

import com.necer.calendar.BaseCalendar;

import java.util.List;

import org.joda.time.LocalDate;

public interface OnDateSelectedWithListListener {

    void onDateSelectedWithList(BaseCalendar calendar, LocalDate dateTime, List<LocalDate> list);
}
