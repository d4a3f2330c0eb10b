/*
 * Draws each day cell of the course week strip: the day number, a Chinese weekday name from
 * weekName(), a dot for marked days, and a rounded container that turns orange when the day is
 * selected. The calendar creates cells with getCalendarItemView() and fills them with one of three
 * bind methods. All three apply the same mark and selection rules and differ only in the text
 * shown for today. They read markedDates, which updateMarkedDates() refills in place, and they use
 * the stored Context for colors and drawables.
 */
package com.pellavia.yinji.new_ui.course;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.necer.painter.CalendarAdapter;
import com.pellavia.yinji.R;
import com.pellavia.yinji.utils.ViewUtils;

import java.util.List;

import org.joda.time.LocalDate;

/**
 * 每日的绘制
 */
public class CourseWeekPainter extends CalendarAdapter {

    //标记的日期
    private List<String> markedDates;
    /**
     * Used for every resource lookup in the bind methods. The Context that getCalendarItemView()
     * receives is used only for inflating.
     */
    private Context context;

    /**
     * Keeps the caller's list, not a copy. Entries are compared with LocalDate.toString(), the ISO
     * form yyyy-MM-dd, so other date formats never match.
     */
    public CourseWeekPainter(Context context, List<String> markedDates) {
        this.context = context;
        this.markedDates = markedDates;

    }

    /**
     * getDayOfWeek() values 1 to 6 map to "一" through "六". Any other value, 7 or out of range alike, falls
     * through to "日".
     */
    private String weekName(LocalDate date) {
        String weekName;
        // Joda-Time numbers weekdays the ISO way, Monday as 1 through Sunday as 7, so the final
        // else branch is where Sunday lands.
        if (date.getDayOfWeek() == 1) {
            weekName = "一";
        } else if (date.getDayOfWeek() == 2) {
            weekName = "二";

        } else if (date.getDayOfWeek() == 3) {
            weekName = "三";

        } else if (date.getDayOfWeek() == 4) {
            weekName = "四";
        } else if (date.getDayOfWeek() == 5) {
            weekName = "五";
        } else if (date.getDayOfWeek() == 6) {
            weekName = "六";
        } else {
            weekName = "日";
        }
        return weekName;
    }

    /**
     * 创建日期条目的布局
     */
    @Override
    public View getCalendarItemView(Context context) {
        // Inflated with no parent, so the layout_ attributes on the root of item_calendar_course3
        // are not applied to the returned view.
        return LayoutInflater.from(context).inflate(R.layout.item_calendar_course3, null);
    }

    /**
     * 绘制日期
     *
     * @param inflate            getCalendarItemView(Context context)的view
     * @param date               具体的某一天
     * @param selectDateList     选择的日期集合
     */
    @Override
    public void onBindCurrentMonthOrWeekView(View inflate, LocalDate date, List<LocalDate> selectDateList) {

        TextView tvTime = inflate.findViewById(R.id.tvTime);
        View dotIndicator = inflate.findViewById(R.id.dotIndicator);
        TextView tvWeek = inflate.findViewById(R.id.tvWeek);
        LinearLayout llContainer = inflate.findViewById(R.id.llContainer);
        tvTime.setText(String.valueOf(date.getDayOfMonth()));
        tvWeek.setText(weekName(date));
        // Unmarked days use INVISIBLE rather than GONE, so the dot keeps its space and marked and
        // unmarked cells keep the same layout.
        if (markedDates.contains("" + date)) {
            dotIndicator.setBackground(context.getResources().getDrawable(R.drawable.shape_course_calendar_dot));
            dotIndicator.setVisibility(View.VISIBLE);
        } else {
            dotIndicator.setVisibility(View.INVISIBLE);
        }

        // Selection only swaps the dot to the white drawable and leaves its visibility as decided
        // above. A marked selected day shows a white dot on the orange container, while an
        // unmarked selected day still shows no dot. Both branches set both text colors and the
        // container background, so the result does not depend on what an earlier bind left on this
        // view.
        if (selectDateList.contains(date)) {
            tvTime.setTextColor(Color.WHITE);
            tvWeek.setTextColor(Color.WHITE);
            dotIndicator.setBackground(context.getResources().getDrawable(R.drawable.shape_course_calendar_white_dot));
            ViewUtils.setRoundedBackgroundColor(llContainer, context.getResources().getColor(R.color.orange), 19.0F);
        } else {
            tvTime.setTextColor(Color.BLACK);
            tvWeek.setTextColor(Color.parseColor("#898992"));
            // The white background uses the same 19.0F radius as the orange one, so the cell keeps
            // its shape whether or not it is selected.
            ViewUtils.setRoundedBackgroundHex(llContainer, "#FFFFFF", 19.0F);
        }
    }

    /**
     * 绘制日期
     */
    @Override
    public void onBindLastOrNextMonthView(View inflate, LocalDate date, List<LocalDate> selectDateList) {
        TextView tvTime = inflate.findViewById(R.id.tvTime);
        View dotIndicator = inflate.findViewById(R.id.dotIndicator);
        TextView tvWeek = inflate.findViewById(R.id.tvWeek);
        LinearLayout llContainer = inflate.findViewById(R.id.llContainer);
        // Same steps as onBindCurrentMonthOrWeekView() in this painter. Keep the two in step when changing either one.
        tvTime.setText(String.valueOf(date.getDayOfMonth()));
        tvWeek.setText(weekName(date));
        if (markedDates.contains("" + date)) {
            // Set again on every marked bind because the selected branch may have switched this
            // view to the white dot drawable earlier.
            dotIndicator.setBackground(context.getResources().getDrawable(R.drawable.shape_course_calendar_dot));
            dotIndicator.setVisibility(View.VISIBLE);
        } else {
            dotIndicator.setVisibility(View.INVISIBLE);
        }

        if (selectDateList.contains(date)) {
            tvTime.setTextColor(Color.WHITE);
            tvWeek.setTextColor(Color.WHITE);
            dotIndicator.setBackground(context.getResources().getDrawable(R.drawable.shape_course_calendar_white_dot));
            ViewUtils.setRoundedBackgroundColor(llContainer, context.getResources().getColor(R.color.orange), 19.0F);
        } else {
            tvTime.setTextColor(Color.BLACK);
            tvWeek.setTextColor(Color.parseColor("#898992"));
            ViewUtils.setRoundedBackgroundHex(llContainer, "#FFFFFF", 19.0F);
        }
    }

    /**
     * 绘制今天
     */
    @Override
    public void onBindToadyView(View inflate, LocalDate date, List<LocalDate> selectDateList) {
        TextView tvTime = inflate.findViewById(R.id.tvTime);
        View dotIndicator = inflate.findViewById(R.id.dotIndicator);
        TextView tvWeek = inflate.findViewById(R.id.tvWeek);
        LinearLayout llContainer = inflate.findViewById(R.id.llContainer);
        // Shows "今" instead of the number from getDayOfMonth(). The mark and selection rules are the same as
        // in onBindCurrentMonthOrWeekView() and onBindLastOrNextMonthView().
        tvTime.setText("今");
        tvWeek.setText(weekName(date));
        if (markedDates.contains("" + date)) {
            dotIndicator.setBackground(context.getResources().getDrawable(R.drawable.shape_course_calendar_dot));
            dotIndicator.setVisibility(View.VISIBLE);
        } else {
            dotIndicator.setVisibility(View.INVISIBLE);
        }

        // The white dot set here shows only if today is marked, because visibility was already
        // decided above.
        if (selectDateList.contains(date)) {
            tvTime.setTextColor(Color.WHITE);
            tvWeek.setTextColor(Color.WHITE);
            dotIndicator.setBackground(context.getResources().getDrawable(R.drawable.shape_course_calendar_white_dot));
            ViewUtils.setRoundedBackgroundColor(llContainer, context.getResources().getColor(R.color.orange), 19.0F);
        } else {
            // The two setTextColor calls run in the other order than in the other methods, which
            // changes nothing. Unselected today uses the same black and gray as other days, so
            // only the "今" text sets it apart.
            tvWeek.setTextColor(Color.parseColor("#898992"));
            tvTime.setTextColor(Color.BLACK);
            ViewUtils.setRoundedBackgroundHex(llContainer, "#FFFFFF", 19.0F);
        }


    }


    /**
     * Refills the list the painter was built with, so the caller's list changes too. Nothing
     * happens if that list was null, and passing the same list leaves it empty because clear()
     * runs first. Cells show the new marks only when they are next bound.
     */
    public void updateMarkedDates(List<String> newMarkedDates) {
        if (markedDates != null) {
            markedDates.clear();
            markedDates.addAll(newMarkedDates);
        }
    }
}
