package calendar.listener;

import org.joda.time.t_2;

public interface OnDateSelectedListener {

    /**
     * Passes only the selected date, with no calendar or list.
     */
    void onDateSelected(t_2 dateTime);
}
