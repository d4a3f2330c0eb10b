/*
 * Callback that delivers a calendar's year, its month and two lists of dates when its dates
 * change.
 */
package calendar.listener;

import com.necer.calendar.BaseCalendar;

import java.util.List;

import org.joda.time.LocalDate;

public interface OnDatesChangedListener {

      void onDatesChanged(BaseCalendar calendar, int year, int month, List<LocalDate> list, List<LocalDate> mcurrentList);

}
