/*
 * Shows a month and week calendar whose marked days and per-day live courses come from
 * CoursePresenter. Each calendar change sets the title to the shown month and fetches that month's
 * marked dates into markedDates. When the change carries a day, it also fetches that day's courses
 * into liveCourses and the adapter. CalendarDayPainter reads markedDates through isMarkedDate
 * while drawing cells, and both calendar pagers drive the week-day bar's scroll. The toolbar and
 * its calendar-sync switch are rebuilt from UserSettings, and TYPE_COURSE narrows every request to
 * one course id.
 */
package com.pellavia.yinji.video.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.necer.listener.OnCalendarChangedListener;
import com.necer.enumeration.SelectedModel;

import com.necer.calendar.BaseCalendar;
import com.necer.calendar.Miui10Calendar;
import com.necer.painter.InnerPainter;
import com.pellavia.yinji.R;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.new_utils.SectionPlayer;
import com.pellavia.yinji.new_utils.service.CourseSyncManager;
import com.pellavia.yinji.utils.DateUtils2;
import com.pellavia.yinji.video.view.DividerItemDecoration2;
import com.pellavia.yinji.utils.ViewUtils;
import com.pellavia.yinji.utils.PermissionUtils;
import com.pellavia.yinji.utils.ToastUtil;
import com.pellavia.yinji.utils.UserSettings;
import com.pellavia.yinji.video.adapter.CalendarLiveAdapter;
import com.pellavia.yinji.video.adapter.WeekBarPagerAdapter;
import com.pellavia.yinji.video.moudle.CalendarEntity;
import com.pellavia.yinji.video.moudle.LiveCourseEntity;
import com.pellavia.yinji.video.presenter.CoursePresenter;
import com.pellavia.yinji.video.widget.NoScrollViewPager;
import com.pellavia.yinji.widget.toolbar.SwitchItemBuilder;
import com.pellavia.yinji.widget.toolbar.ToolbarBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

import org.joda.time.LocalDate;

/**
 * CancelAdapt opts this screen out of AutoSize's screen adaptation, and OnPlayClickListener
 * receives play taps from the course list.
 */
public class CalenderActivity extends BaseActivity implements CalendarLiveAdapter.OnPlayClickListener, CancelAdapt {

    //==================================================
    // 区分日历入口
    private static final String TAG = "CalenderActivity";
    /**
     * Intent extra keys read in initView. EXTRA_TYPE holds TYPE_COURSE or TYPE_ALL, and
     * EXTRA_COURSE_ID is read only when the type is TYPE_COURSE.
     */
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_COURSE_ID = "courseId";
    /**
     * 是否显示播放按钮
     */
    public static final String EXTRA_SHOW_PLAY_BTN = "showPlayBtn";

    public static final int TYPE_COURSE = 1;
    public static final int TYPE_ALL = 2;
    /**
     * Stays TYPE_ALL when the extra is missing. Only TYPE_COURSE adds courseId to the request
     * parameters.
     */
    private int courseType = TYPE_ALL;

    /**
     * Stays empty unless the screen is launched with TYPE_COURSE.
     */
    public String courseId = "";
    private boolean showPlayButton = true;

    @BindView(R.id.vp_week_bar)
    NoScrollViewPager vpWeekBar; // 星期栏
    @BindView(R.id.miui10Calendar)
    com.necer.calendar.NCalendar miui10Calendar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Held as yyyy-MM-dd strings so they compare directly with Joda LocalDate.toString(). The list
     * is cleared and refilled on each successful month fetch.
     */
    private List<String> markedDates; //标记列表需要保存
    /**
     * This is the same list handed to the adapter, so play-click positions index into it.
     */
    private List<LiveCourseEntity.ListBean> liveCourses; // 直播list
    private CalendarLiveAdapter liveAdapter; //适配器
    /**
     * Set before each day request. A response whose day differs from it is dropped as stale.
     */
    private LocalDate requestedDay; // 最近一次请求课程的日期
    private String title = "";

    //==================================================
    // 标题部分
    private SwitchItemBuilder buildSyncToolbar() {
        // The switch's checked state is read from UserSettings on every build, so rebuilding the
        // toolbar brings the switch back in line with the stored setting.
        return SwitchItemBuilder.create(getString(R.string.course_calendar_sync_toggle))
                .setChecked(UserSettings.isSyncSystemCalendar())
                .setOnCheckedChangeListener(this::onSyncToggled)
                .build();
    }

    /**
     * A fast repeated tap only rebuilds the toolbar, which snaps the switch back to the stored
     * value and drops the tap. Otherwise, when the new state differs from the stored one, the
     * switch is reset to the stored value and the sync update starts. onSyncResult then rebuilds
     * again, so the switch shows whatever UserSettings holds once the update reports back.
     */
    private void onSyncToggled(boolean checked) {
        if (ViewUtils.isFastClick()) {
            buildToolbar();
        } else if (checked != UserSettings.isSyncSystemCalendar()) {
            buildToolbar();
            CourseSyncManager.updateSyncState(this, checked, this::onSyncResult);
        }
    }

    private void onSyncResult(boolean result) {
        buildToolbar();
    }

    /**
     * Reuses the title field, so a rebuild from onResume or from the sync switch keeps the month
     * last shown by the calendar listener.
     */
    private void buildToolbar() {
        setToolbarCallback(ToolbarBuilder.create()
                .setTitle(title)
                .setBackVisible(true)
                .setBackListener(this::onBackPressed)
                .setRightView(buildSyncToolbar())
                .build());
    }


    //==================================================


    @Override
    protected int getLayoutId() {
        return R.layout.activity_calender;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // 区分日历入口
            courseType = extras.getInt(EXTRA_TYPE, TYPE_ALL);
            if (courseType == TYPE_COURSE) {
                courseId = extras.getString(EXTRA_COURSE_ID, "");
            }
            // The play button is shown unless the extra turns it off, and the value is handed to
            // the adapter below.
            showPlayButton = extras.getBoolean(EXTRA_SHOW_PLAY_BTN, true);
        }

        vpWeekBar.setAdapter(new WeekBarPagerAdapter(this));
        // The page margin set here also enters the scroll offset computed in both pager listeners
        // below, so changing it shifts where the week bar is held.
        vpWeekBar.setOffscreenPageLimit(3);
        vpWeekBar.setPageMargin(20);
        // The week bar opens on page 6027 (12 × 502 + 3).
        vpWeekBar.setCurrentItem(12 * 502 + 3);

        miui10Calendar.setSelectedMode(SelectedModel.SINGLE_UNSELECTED);
        miui10Calendar.setCalendarAdapter(new CalendarDayPainter());
        miui10Calendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar calendar, int year, int month, LocalDate date) {
                // The title is kept in the field as well as shown, so later toolbar rebuilds reuse
                // it.
                title = year + "年" + month + "月";
                setTitleText(title);
                loadMarkedDates(year, month);
                // The month's marks are fetched on every change, while the day list is fetched
                // only when the callback carries a date.
                if (date != null)
                    loadCoursesForDay(date); // 加载某一天课程信息
            }
        });

        //等日历加载完毕，延迟200毫秒跳到今天
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Today is passed to the calendar as a yyyy-MM-dd string built by DateUtils2.
                miui10Calendar.jumpDate(DateUtils2.currentDate("yyyy-MM-dd"));
            }
        }, 200);

        markedDates = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration2(this, 0
                , (int) getResources().getDimension(R.dimen.margin_middle), getResources().getColor(R.color.color_line)
                , false));
        liveAdapter = new CalendarLiveAdapter(this);
        liveAdapter.setShowPlayButton(showPlayButton);
        liveAdapter.setOnPlayClickListener(this);
        recyclerView.setAdapter(liveAdapter);

        // The field is typed as NCalendar, but the month and week pagers are reached through
        // Miui10Calendar. The layout must supply that subclass or this cast throws
        // ClassCastException.
        final Miui10Calendar c = (Miui10Calendar) miui10Calendar;
        ViewPager monthCalendar = c.getMonthCalendar();
        final ViewPager weekCalendar = c.getWeekCalendar();
        // The month pager and the week pager each hold the week bar at the same computed position
        // while either is dragged.
        monthCalendar.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            int selectedPage = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Holds the week bar at one page width plus its own page margin, plus the current drag
                // offset; position is not used. Example: width 1080, margin 20, offset 300 gives
                // 1400.
                int scrollX = monthCalendar.getWidth() * 1 + vpWeekBar.getPageMargin() * 1 + positionOffsetPixels;
                // Skipping scrollTo when the offset already matches avoids redundant scrolling on
                // every scroll callback.
                if (vpWeekBar.getScrollX() != scrollX) {
                    vpWeekBar.scrollTo(scrollX, 0);
                }
            }

            @Override
            public void onPageSelected(int position) {
                this.selectedPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        weekCalendar.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            int selectedPage = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Same offset as for the month pager, but taken from the week pager's width.
                int scrollX = weekCalendar.getWidth() * 1 + vpWeekBar.getPageMargin() * 1 + positionOffsetPixels;
                if (vpWeekBar.getScrollX() != scrollX) {
                    vpWeekBar.scrollTo(scrollX, 0);
                }
            }

            @Override
            public void onPageSelected(int position) {
                this.selectedPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    //判断某日是否有标记
    private boolean isMarkedDate(LocalDate date) {
        // Returns false while markedDates is still null.
        return markedDates != null && markedDates.contains(date.toString());
    }

    // 加载某月有标记的日期
    private void loadMarkedDates(final int year, final int month) {
        HashMap<String, Object> params = new HashMap<>();
        final String df = "yyyy-MM-dd HH:mm:ss";
        // The range runs from midnight on the first of the month to one month later via
        // DateUtils2.addMonths. The month is not zero-padded, so month 3 gives a startTime ending
        // in "-3-01 00:00:00", which is parsed with df.
        String startTime = year + "-" + month + "-01 00:00:00";
        String endTime = DateUtils2.addMonths(startTime, df, 1);
        // Both bounds are sent as millisecond timestamps from DateUtils2.toMillis, not as text.
        params.put("startTime", DateUtils2.toMillis(startTime, df)); // 时间戳
        params.put("endTime", DateUtils2.toMillis(endTime, df)); // 时间戳
        if (courseType == TYPE_COURSE) {
            params.put("courseId", courseId);
        }
        CoursePresenter.getCalendar(this, params, new CoursePresenter.CalendarCallback() {
            @Override
            public void onResult(BaseEntity<CalendarEntity> dayEntity) {
                // A null response or a null array leaves the previous marks in place. Otherwise
                // the list is cleared and refilled, skipping null entries.
                if (dayEntity != null && dayEntity.getArrayData(CalendarEntity.class) != null) {
                    markedDates.clear();
                    for (CalendarEntity calendarEntity : dayEntity.getArrayData(CalendarEntity.class)) {
                        // Dates are reformatted to yyyy-MM-dd so they match the
                        // LocalDate.toString() lookup in isMarkedDate.
                        if (calendarEntity != null)
                            markedDates.add(DateUtils2.formatDate(calendarEntity.getDate(), "yyyy-MM-dd"));
                    }
                    // The cast assumes the calendar's painter is an InnerPainter. It receives the
                    // same list object that isMarkedDate reads.
                    InnerPainter calendarPainter = (InnerPainter) miui10Calendar.getCalendarPainter();
                    calendarPainter.setPointList(markedDates);
                }
            }
        });
    }

    //加载某一天信息
    private void loadCoursesForDay(LocalDate date) {
        requestedDay = date;
        // 某一天课程
        HashMap<String, Object> params = new HashMap<>();
        // LocalDate.toString() gives yyyy-MM-dd, so the range covers the whole day from 00:00:00
        // to 23:59:59.
        String startTime = date + " 00:00:00";
        String endTime = date + " 23:59:59";
        params.put("startTime", DateUtils2.toMillis(startTime, "yyyy-MM-dd HH:mm:ss")); // 时间戳
        params.put("endTime", DateUtils2.toMillis(endTime, "yyyy-MM-dd HH:mm:ss")); // 时间戳
        // Only page 1 with up to 50 entries is requested, and no further pages are fetched for a
        // day.
        params.put("length", 50);
        params.put("page", 1);
        if (courseType == TYPE_COURSE) {
            params.put("courseId", courseId);
        }
        CoursePresenter.getLiveCourses(this, params, new CoursePresenter.LiveCourseCallback() {
            @Override
            public void onResult(BaseEntity<LiveCourseEntity> liveCourseEntity) {
                // Tapping day A and then day B sets requestedDay to B. If A's response arrives
                // later it fails this check, so A's courses never replace B's.
                if (!date.equals(requestedDay)) {
                    return;
                }
                if (liveCourseEntity != null && liveCourseEntity.getObjectData(LiveCourseEntity.class) != null) {
                    List<LiveCourseEntity.ListBean> list = liveCourseEntity.getObjectData(LiveCourseEntity.class).getList();
                    // A null list keeps the previous day's courses on screen. notifyCalendar still
                    // redraws the cells whenever the object data is present.
                    if (list != null) {
                        liveCourses = list;
                        liveAdapter.setList(liveCourses);
                    }
                    miui10Calendar.notifyCalendar();
                }
            }
        });
    }

    /**
     * All three cell renderers share the same rules. The two view getters inflate the cell layouts.
     * The three bind methods differ only in the unselected text colour, and the today one shows "今"
     * instead of the day number.
     */
    class CalendarDayPainter extends com.necer.painter.CalendarAdapter {
        @Override
        public View getCalendarBackgroundView(Context context) {
            return LayoutInflater.from(context).inflate(R.layout.bg_calendar, null);
        }

        @Override
        public View getCalendarItemView(Context context) {
            return LayoutInflater.from(context).inflate(R.layout.item_calendar, null);
        }

        @Override
        public void onBindCurrentMonthOrWeekView(View backgroundView, LocalDate localDate, List<LocalDate> selectedList) {
            // Each bind looks up the three child views again by id in the cell view.
            TextView textView = backgroundView.findViewById(R.id.tv_time);
            View maker = backgroundView.findViewById(R.id.maker);
            View tvSelectedBg = backgroundView.findViewById(R.id.selected_background);

            //str设置为日数字：eg：26,27,28
            int day = localDate.getDayOfMonth();
            String text = String.valueOf(day);
            textView.setText(text);

            boolean isChecked = selectedList.contains(localDate);
            // The marker dot shows only on marked days that are not selected, so a selected day
            // shows its selected background without the dot.
            maker.setVisibility(isMarkedDate(localDate) && !isChecked ? View.VISIBLE : View.GONE);
            if (isChecked) {
                // 选中的数字白色，显示选中背景
                textView.setTextColor(Color.WHITE);
                tvSelectedBg.setVisibility(View.VISIBLE);
            } else {
                //未选中用主文字颜色
                textView.setTextColor(getResources().getColor(R.color.gt_text_primary));
                tvSelectedBg.setVisibility(View.GONE);
            }
        }


        @Override
        public void onBindLastOrNextMonthView(View disableSelectView, LocalDate localDate, List<LocalDate> selectedList) {
            TextView textView = disableSelectView.findViewById(R.id.tv_time);
            View maker = disableSelectView.findViewById(R.id.maker);
            View tvSelectedBg = disableSelectView.findViewById(R.id.selected_background);

            //str设置为日数字：eg：26,27,28
            int day = localDate.getDayOfMonth();
            String text = String.valueOf(day);
            textView.setText(text);

            boolean isChecked = selectedList.contains(localDate);
            maker.setVisibility(isMarkedDate(localDate) && !isChecked ? View.VISIBLE : View.GONE);
            if (isChecked) {
                // 选中的数字白色，显示选中背景
                textView.setTextColor(Color.WHITE);
                tvSelectedBg.setVisibility(View.VISIBLE);
            } else {
                //不可选的日期用弱化的字体颜色
                textView.setTextColor(getResources().getColor(R.color.gt_text_disabled));
                tvSelectedBg.setVisibility(View.GONE);
            }
        }


        @Override
        public void onBindToadyView(View todayView, LocalDate localDate, List<LocalDate> selectedList) {
            TextView textView = todayView.findViewById(R.id.tv_time);
            View maker = todayView.findViewById(R.id.maker);
            View tvSelectedBg = todayView.findViewById(R.id.selected_background);

            //今天显示“今”
            String text = "今";
            textView.setText(text);

            boolean isChecked = selectedList.contains(localDate);
            maker.setVisibility(isMarkedDate(localDate) && !isChecked ? View.VISIBLE : View.GONE);
            if (isChecked) {
                // 选中的数字白色，显示选中背景
                textView.setTextColor(Color.WHITE);
                tvSelectedBg.setVisibility(View.VISIBLE);
            } else {
                //今天未选中用强调色
                textView.setTextColor(getResources().getColor(R.color.gt_brand_strong));
                tvSelectedBg.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPlayClick(int position, int code, int res) {
        // position indexes liveCourses, the same list the adapter shows. Nothing happens when the
        // list or the entry is null.
        if (liveCourses != null && liveCourses.get(position) != null) {
            String sectionId = liveCourses.get(position).getId();
            // An empty section id shows a toast instead of starting playback. "日历主页" is passed to
            // SectionPlayer as a fixed label.
            if (!TextUtils.isEmpty(sectionId))
                SectionPlayer.INSTANCE.play(this, sectionId, "日历主页");
            else
                ToastUtil.showToast("sectionId数据为空");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded to the shared PermissionUtils instance after the superclass has handled it.
        PermissionUtils.getInstance().handlePermissionResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt on every resume so the sync switch reflects the stored setting, which may have
        // changed while another screen was showing.
        buildToolbar();
    }

    @Override
    protected void initAfterBind() {
        // Builds the first toolbar once the views are bound.
        buildToolbar();
    }
}
