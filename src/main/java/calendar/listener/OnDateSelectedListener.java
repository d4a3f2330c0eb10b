/*
 * Callback that receives the newly selected date as a Joda LocalDate.
 */
package calendar.listener;

import org.joda.time.LocalDate;

public interface OnDateSelectedListener {

    void onDateSelected(LocalDate dateTime);
}
