package calendar.listener;

import com.necer.calendar.BaseCalendar;

import java.util.List;

import org.joda.time.t_2;

public interface OnDatesChangedListener {

      /**
       * Receives both date lists for the calendar's given year and month.
       */
      void onDatesChanged(BaseCalendar calendar, int year, int month, List<t_2> list, List<t_2> mcurrentList);

}
