// Stand-in for NCalendar 5.x NCalendar: a month calendar with a week calendar kept in step, above the content view from XML.
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.necer.enumeration.SelectedModel;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.painter.CalendarAdapter;
import com.necer.painter.CalendarPainter;

import org.joda.time.LocalDate;

public abstract class NCalendar extends LinearLayout {
    private final MonthCalendar mMonthCalendar;
    private final WeekCalendar mWeekCalendar;
    private OnCalendarChangedListener mListener;

    public NCalendar(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        mMonthCalendar = new MonthCalendar(context, null);
        mWeekCalendar = new WeekCalendar(context, null);
        // Unlike the library's NCalendar, which folds down to its week calendar when the content
        // is dragged, the week calendar here stays hidden. It is never moved to follow the month
        // calendar and only receives its selection.
        mWeekCalendar.setVisibility(GONE);
        // Heights are fixed at 300dp and 50dp, whereas the library reads them from XML attributes.
        addView(mMonthCalendar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (300 * density)));
        addView(mWeekCalendar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * density)));
        mMonthCalendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate) {
                mWeekCalendar.setSelectedDates(mMonthCalendar.getSelectedDates());
                if (mListener != null) mListener.onCalendarChange(baseCalendar, year, month, localDate);
            }
        });
    }

    public MonthCalendar getMonthCalendar() {
        return mMonthCalendar;
    }

    public WeekCalendar getWeekCalendar() {
        return mWeekCalendar;
    }

    public void setSelectedMode(SelectedModel selectedModel) {
        mMonthCalendar.setSelectedMode(selectedModel);
        mWeekCalendar.setSelectedMode(selectedModel);
    }

    public void setCalendarAdapter(CalendarAdapter calendarAdapter) {
        mMonthCalendar.setCalendarAdapter(calendarAdapter);
        mWeekCalendar.setCalendarAdapter(calendarAdapter);
    }

    public CalendarPainter getCalendarPainter() {
        return mMonthCalendar.getCalendarPainter();
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        mListener = listener;
    }

    public void jumpDate(String formatDate) {
        mMonthCalendar.jumpDate(formatDate);
    }

    public void notifyCalendar() {
        mMonthCalendar.notifyCalendar();
        mWeekCalendar.notifyCalendar();
    }
}
