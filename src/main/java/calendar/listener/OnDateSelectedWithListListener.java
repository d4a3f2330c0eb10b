package calendar.listener;

import com.necer.calendar.BaseCalendar;

import java.util.List;

import org.joda.time.t_2;

public interface OnDateSelectedWithListListener {

    /**
     * Passes the calendar and a date list along with the selected date.
     */
    void onDateSelectedWithList(BaseCalendar calendar, t_2 dateTime, List<t_2> list);
}
