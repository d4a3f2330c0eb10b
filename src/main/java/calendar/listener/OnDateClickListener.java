package calendar.listener;

import com.necer.calendar.BaseCalendar;

import org.joda.time.t_2;

public interface OnDateClickListener {

    /**
     * Receives the clicked dateTime along with its calendar, year and month.
     */
    void onDateClick(BaseCalendar calendar, int year, int month, t_2 dateTime);

}
