// Stand-in for NCalendar 5.x BaseCalendar: a ViewPager of month or week pages of date cells; selects dates and reports changes.
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.necer.enumeration.SelectedModel;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.painter.CalendarAdapter;
import com.necer.painter.CalendarPainter;
import com.necer.painter.InnerPainter;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCalendar extends ViewPager {
    protected LocalDate mStartDate = new LocalDate(1901, 2, 1);
    protected LocalDate mEndDate = new LocalDate(2099, 12, 31);
    private SelectedModel mSelectedModel = SelectedModel.SINGLE_SELECTED;
    private CalendarAdapter mCalendarAdapter;
    private CalendarPainter mCalendarPainter = new InnerPainter(this);
    private OnCalendarChangedListener mOnCalendarChangedListener;
    private final List<LocalDate> mSelectedDates = new ArrayList<>();
    private final List<ViewGroup> mPages = new ArrayList<>();
    private boolean mJumping;

    /**
     * XML calendar attributes are not read here; the library's calendars take their settings from
     * them.
     */
    public BaseCalendar(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new CalendarPagerAdapter());
        setCurrentItem(getPageIndex(LocalDate.now()), false);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (!mJumping) onPageShown(position);
            }
        });
    }

    /** Number of pages between mStartDate and mEndDate. */
    protected abstract int getPageCount();

    /** Page that shows the date. */
    protected abstract int getPageIndex(LocalDate date);

    /** The dates of a page, as rows of seven. */
    protected abstract List<LocalDate> getPageDates(int page);

    /** The date that stands for a page (first of the month, or first day of the week). */
    protected abstract LocalDate getPivotDate(int page);

    /** Whether a date shown on a page belongs to it (false for the other months' days on a month page). */
    protected abstract boolean isCurrentPageDate(int page, LocalDate date);

    /** The date a swipe to the page selects in SINGLE_SELECTED mode. */
    protected abstract LocalDate getDateToSelect(int page, LocalDate lastSelected);

    /**
     * Weeks always start on Sunday here: Joda numbers Sunday 7, and 7 % 7 = 0, so a Sunday maps to
     * itself and a Wednesday (3) goes back three days. The library can start weeks on Monday
     * through its firstDayOfWeek attribute.
     */
    protected static LocalDate weekStart(LocalDate date) {
        return date.minusDays(date.getDayOfWeek() % 7);
    }

    public void setSelectedMode(SelectedModel selectedModel) {
        mSelectedModel = selectedModel;
        mSelectedDates.clear();
        notifyCalendar();
    }

    public void setDateInterval(String startFormatDate, String endFormatDate) {
        mStartDate = new LocalDate(startFormatDate);
        mEndDate = new LocalDate(endFormatDate);
        LocalDate today = LocalDate.now();
        LocalDate init = today.isBefore(mStartDate) ? mStartDate : today.isAfter(mEndDate) ? mEndDate : today;
        mJumping = true;
        getAdapter().notifyDataSetChanged();
        setCurrentItem(getPageIndex(init), false);
        mJumping = false;
    }

    public void setCalendarAdapter(CalendarAdapter calendarAdapter) {
        mCalendarAdapter = calendarAdapter;
        mJumping = true;
        getAdapter().notifyDataSetChanged();
        mJumping = false;
    }

    public CalendarPainter getCalendarPainter() {
        return mCalendarPainter;
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        mOnCalendarChangedListener = listener;
    }

    public void toToday() {
        jumpDate(LocalDate.now());
    }

    public void jumpDate(String formatDate) {
        jumpDate(new LocalDate(formatDate));
    }

    void jumpDate(LocalDate date) {
        if (date.isBefore(mStartDate) || date.isAfter(mEndDate)) return;
        mJumping = true;
        setCurrentItem(getPageIndex(date), true);
        mJumping = false;
        selectDate(date);
    }

    /** Redraws the date cells of every built page. */
    public void notifyCalendar() {
        for (ViewGroup page : mPages) bindPage(page);
    }

    List<LocalDate> getSelectedDates() {
        return mSelectedDates;
    }

    void setSelectedDates(List<LocalDate> dates) {
        mSelectedDates.clear();
        mSelectedDates.addAll(dates);
        notifyCalendar();
    }

    private void selectDate(LocalDate date) {
        mSelectedDates.clear();
        mSelectedDates.add(date);
        notifyCalendar();
        dispatchChange(date, date);
    }

    private void onPageShown(int page) {
        if (mSelectedModel == SelectedModel.SINGLE_SELECTED) {
            LocalDate last = mSelectedDates.isEmpty() ? null : mSelectedDates.get(0);
            LocalDate date = getDateToSelect(page, last);
            if (date.isBefore(mStartDate)) date = mStartDate;
            if (date.isAfter(mEndDate)) date = mEndDate;
            selectDate(date);
        } else {
            dispatchChange(getPivotDate(page), null);
        }
    }

    private void dispatchChange(LocalDate pivot, LocalDate selected) {
        if (mOnCalendarChangedListener != null) {
            mOnCalendarChangedListener.onCalendarChange(this, pivot.getYear(), pivot.getMonthOfYear(), selected);
        }
    }

    private void onCellClick(int page, LocalDate date) {
        if (date.isBefore(mStartDate) || date.isAfter(mEndDate)) return;
        if (mSelectedModel == SelectedModel.SINGLE_UNSELECTED && mSelectedDates.contains(date)) {
            mSelectedDates.clear();
            notifyCalendar();
            dispatchChange(date, null);
            return;
        }
        if (!isCurrentPageDate(page, date)) {
            jumpDate(date);
            return;
        }
        selectDate(date);
    }

    private ViewGroup buildPage(int page) {
        LinearLayout pageView = new LinearLayout(getContext());
        pageView.setOrientation(LinearLayout.VERTICAL);
        pageView.setTag(page);
        List<LocalDate> dates = getPageDates(page);
        LinearLayout row = null;
        for (int i = 0; i < dates.size(); i++) {
            if (i % 7 == 0) {
                row = new LinearLayout(getContext());
                pageView.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            }
            final LocalDate date = dates.get(i);
            final int pageIndex = page;
            FrameLayout cell = new FrameLayout(getContext());
            if (mCalendarAdapter != null) {
                View background = mCalendarAdapter.getCalendarBackgroundView(getContext());
                if (background != null) cell.addView(background, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                cell.addView(mCalendarAdapter.getCalendarItemView(getContext()), new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            } else {
                TextView text = new TextView(getContext());
                text.setGravity(Gravity.CENTER);
                cell.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            cell.setTag(date);
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCellClick(pageIndex, date);
                }
            });
            row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        bindPage(pageView);
        return pageView;
    }

    private void bindPage(ViewGroup pageView) {
        int page = (Integer) pageView.getTag();
        LocalDate today = LocalDate.now();
        for (int r = 0; r < pageView.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) pageView.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                ViewGroup cell = (ViewGroup) row.getChildAt(c);
                LocalDate date = (LocalDate) cell.getTag();
                View item = cell.getChildAt(cell.getChildCount() - 1);
                boolean current = isCurrentPageDate(page, date) && !date.isBefore(mStartDate) && !date.isAfter(mEndDate);
                if (mCalendarAdapter == null) {
                    mCalendarPainter.onDrawDate((TextView) item, date, current, date.equals(today), mSelectedDates);
                } else if (date.equals(today)) {
                    mCalendarAdapter.onBindToadyView(item, date, mSelectedDates);
                } else if (current) {
                    mCalendarAdapter.onBindCurrentMonthOrWeekView(item, date, mSelectedDates);
                } else {
                    mCalendarAdapter.onBindLastOrNextMonthView(item, date, mSelectedDates);
                }
            }
        }
    }

    private class CalendarPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return getPageCount();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ViewGroup page = buildPage(position);
            container.addView(page);
            mPages.add(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
            mPages.remove(object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }
}
