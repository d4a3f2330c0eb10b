/*
 * Runs a course screen made of a day's live sessions shown as cards, a recent-learning card that
 * can resume a section, two popup filters and a pager holding one MyCourseFrag page. After the
 * login check, loading starts in onFirstVisible, where loadCourseTabs asks CoursePresenter for the
 * learning record, today's sessions and the filter options. The presenter answers through the
 * CourseView callbacks: showCourses, showEmpty, showSectionRecord, showFilters, showCalendarDates
 * and hideLoading. Filter ids are kept in the shared SubjectConfig.instance, where
 * ChoiceStatus.ALL means no filter, while statusFilterText and categoryFilterText hold the names
 * shown on the two labels. Menu choices are passed to the first pager page through filterCourses.
 * The week calendar, pull-to-refresh and requestCourseList all send the same one-day range
 * request, and selectedTime records the start of the day last asked for.
 */
package com.pellavia.yinji.new_ui.course;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.necer.calendar.BaseCalendar;
import com.necer.calendar.WeekCalendar;
import com.necer.view.WeekBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.pellavia.yinji.R;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.ScApplication;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.global.moudle.MessageEvent;
import com.pellavia.yinji.mine.moudle.ScoresAlertEntity;
import com.pellavia.yinji.mine.presenter.ScoresApi;
import com.pellavia.yinji.new_base.fragment.MvpFragment;
import com.pellavia.yinji.new_beans.NSectionsData;
import com.pellavia.yinji.new_enum.ChoiceStatus;
import com.pellavia.yinji.new_enum.ChoiceType;
import com.pellavia.yinji.new_enum.DownloadFileType;
import com.pellavia.yinji.new_enum.ViewType;
import com.pellavia.yinji.new_ui.SubjectConfig;
import com.pellavia.yinji.new_ui.classify.ChoiceModel;
import com.pellavia.yinji.new_ui.course.my_course.MyCourseFrag;
import com.pellavia.yinji.new_ui.course.recent_learn.RecentLearnAct;
import com.pellavia.yinji.new_ui.course.view.ViewCalendarCourse;
import com.pellavia.yinji.new_utils.SectionPlayer;
import com.pellavia.yinji.utils.DateUtils2;
import com.pellavia.yinji.utils.DecimalUtils;
import com.pellavia.yinji.utils.GenericPrefsHelper;
import com.pellavia.yinji.utils.CircleCropTransformation;
import com.pellavia.yinji.utils.ImageLoader3;
import com.pellavia.yinji.utils.LogUtils;
import com.pellavia.yinji.utils.NotificationUtils;
import com.pellavia.yinji.utils.RoundedCornersTransformation;
import com.pellavia.yinji.utils.ToastUtil;
import com.pellavia.yinji.utils.UserSettings;
import com.pellavia.yinji.utils.ViewUtils;
import com.pellavia.yinji.utis.DensityUtils;
import com.pellavia.yinji.video.activity.FilesCourseActivity;
import com.pellavia.yinji.video.download.manage.DownloaderWrapper;
import com.pellavia.yinji.video.download.util.DownloadDatabase;
import com.pellavia.yinji.video.moudle.LiveCourseEntity;
import com.pellavia.yinji.video.widget.NoScrollViewPager;
import com.pellavia.yinji.widget.magicindicator.ScaleTransitionPagerTitleView;
import com.pellavia.yinji.widget.magicindicator.indicator.CommonPagerIndicator;

import adapter.DownloadPagerAdapter;

import auth.LoginNavigator;

import bean.CourseEvent;
import bean.RefreshUiEvent;

import com.necer.listener.OnCalendarChangedListener;


import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.necer.enumeration.SelectedModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.LocalDate;

/**
 * Implements CourseView so that CoursePresenter can push its results back into these views.
 */
public class CourseFragment extends MvpFragment<CoursePresenter> implements CourseView {

    @BindView(R.id.srlCourseFrag)
    SmartRefreshLayout srlCourseFrag;

    @BindView(R.id.weekBarCourse)
    WeekBar mWeekBar;

    @BindView(R.id.weekCalendarCourse)
    WeekCalendar mWeekCalendar;

    @BindView(R.id.rvLiveInfo)
    RecyclerView rvLiveInfo;

    @BindView(R.id.vpCourseFrag)
    NoScrollViewPager mViewPager;

    @BindView(R.id.magicIndicatorCourseTop)
    MagicIndicator mTopMagicIndicator;

    @BindView(R.id.llRecentlyLearning)
    ConstraintLayout llRecentlyLearning;

    @BindView(R.id.tvSwitch)
    TextView tvSwitch;
    @BindView(R.id.icSwitch)
    ConstraintLayout icSwitch;
    @BindView(R.id.ivArrow)
    ImageView ivArrow;

    @BindView(R.id.llCoursesContainer)
    LinearLayout llCoursesContainer;
    @BindView(R.id.flCourseContainer)
    FrameLayout flCourseContainer;

    @BindView(R.id.icNoVideo)
    ConstraintLayout icNoVideo;

    @BindView(R.id.rlNoVideoContainer)
    RelativeLayout rlNoVideoContainer;

    @BindView(R.id.tvDownloadCourseFrag)
    TextView tvDownload;


    @BindView(R.id.coordinatorLayoutCourse)
    CoordinatorLayout coordinatorLayoutCourse;

    @BindView(R.id.magicIndicatorCourseFrag)
    MagicIndicator mMagicIndicator;

    @BindView(R.id.ivRecentlyLearnClose)
    ImageView ivRecentlyLearnClose;
    @BindView(R.id.clRecentlyLearnContainer)
    ConstraintLayout clRecentlyLearnContainer;
    @BindView(R.id.tvGo)
    TextView tvGo;
    @BindView(R.id.tvLiveSessionTotalNum)
    TextView tvLineNum;
    @BindView(R.id.tvGoCourseCalendar)
    TextView tvGoCalendar;


    @BindView(R.id.tvKnowledgeInfo)
    TextView tvKnowledgeInfo;
    @BindView(R.id.tvKnowledgeName)
    TextView tvKnowledgeName;

    @BindView(R.id.ivTeacherImg)
    ImageView ivTeacherImg;
    @BindView(R.id.appBarLayoutCourse)
    AppBarLayout appBarLayoutCourse;
    @BindView(R.id.tvCourseSize)
    TextView tvCourseSize;

    @BindView(R.id.llCalendarContainer)
    LinearLayout llCalendarContainer;
    @BindView(R.id.tvJumpCalendar)
    TextView tvJumpCalendar;
    /**
     * Assigned only in initTabs and null until then, which is why refreshCourseSize checks it
     * before use.
     */
    private CommonNavigatorAdapter titleAdapter;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;

    @BindView(R.id.llCourseTopContent)
    LinearLayout llCourseTopContent;
    @BindView(R.id.tvCourseTypeFilter)
    TextView tvCourseTypeFilter;
    @BindView(R.id.tvCategoryFilter)
    TextView tvCategoryFilter;
    @BindView(R.id.iclCurrentLive2)
    ConstraintLayout iclCurrentLive2;
    @BindView(R.id.icHeaderCourse)
    ConstraintLayout clHeaderCalendarCourse;
    /**
     * Replaced each time loadCourseTabs rebuilds the page list.
     */
    private DownloadPagerAdapter pagerAdapter;
    private BaseActivity mActivity;
    private ArrayList<String> titles;
    /**
     * Start-of-day millis of the day whose sessions were last requested. It starts at 0, which
     * DateUtils.isToday rejects, so a refresh before any request moves the calendar to today.
     */
    private long selectedTime = 0L;
    /**
     * True when the top tab at position 0 is active; the runnable posted by
     * updateCurrentLiveHeight reads it again when it runs.
     */
    private boolean isCourseTab = true;
    /**
     * Pager pages; refreshMyCourseFrag only acts when index 0 holds a MyCourseFrag.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private CourseWeekPainter calendarAdapter;
    /**
     * Initial marked-date list handed to CourseWeekPainter; later lists arrive through
     * showCalendarDates.
     */
    private List<String> markedDates = new ArrayList<>();
    private CurrentDayCourseAdapter courseAdapter;
    private List<LiveCourseEntity.ListBean> liveList = new ArrayList<>();
    private CircleCropTransformation imageLoader = new CircleCropTransformation(mActivity);
    private NSectionsData sectionsData;
    /**
     * Latest session list from showCourses; expandCourseList builds cards from index 1 onward,
     * because index 0 already has its card.
     */
    private List<LiveCourseEntity.ListBean> liveCourses;
    private LiveCourseEntity.ListBean selectedLive = null;
    private CoursePresenter presenter;
    /**
     * Once set by the close button it stays true, so showSectionRecord keeps the card hidden for
     * the rest of this fragment's life.
     */
    private boolean recentLearnClosed = false;

    /**
     * Expand state of the session toggle; showLiveCourses resets it to collapsed on every new
     * list.
     */
    private boolean switchExpanded = false;

    /**
     * Name of the chosen type option. It is only displayed while the type filter is not ALL,
     * otherwise the placeholder passed to styleFilterLabel is shown.
     */
    private String statusFilterText = "课程类型";
    private String categoryFilterText = "学科";
    /**
     * Shared corner transformation passed to every ViewCalendarCourse; initViews turns on all four
     * corners.
     */
    RoundedCornersTransformation courseCardStyle = new RoundedCornersTransformation(ScApplication.getAppContext(), DensityUtils.dp2px(ScApplication.getAppContext(), 5));


    /**
     * Popup callback that maps the clicked id back to a STATUS option through selectStatusItem.
     */
    private boolean onStatusMenuItemSelected(List<ChoiceModel> statusOptions, MenuItem item) {
        return selectStatusItem(statusOptions, item);
    }

    /**
     * Runs on every dismissal, whether or not an item was chosen, and rewrites both labels, which
     * also swaps the up arrow set when the menu opened back to a down arrow.
     */
    private void onStatusMenuDismissed(PopupMenu popupMenu) {
        refreshFilterLabels();
    }

    private boolean onCategoryMenuItemSelected(List<ChoiceModel> categoryOptions, MenuItem item) {
        return selectCategoryItem(categoryOptions, item);
    }

    private void onCategoryMenuDismissed(PopupMenu popupMenu) {
        refreshFilterLabels();
    }

    /**
     * Full reload triggered by the refresh message: learning record, filter options, every
     * MyCourseFrag page, then the calendar back to today and the app bar opened without animation.
     * A thrown exception is caught and only its message is logged, so a failure part way through
     * leaves the later steps undone.
     */
    private void refreshAll() {
        try {
            presenter.loadSectionRecord(mActivity);
            presenter.loadCourseFilters(mActivity, false);
            for (Fragment f : fragments) {
                if (f instanceof MyCourseFrag) {
                    ((MyCourseFrag) f).reloadCourses();
                }
            }
            mWeekCalendar.toToday();
            appBarLayoutCourse.setExpanded(true, false);
        } catch (Exception e) {
            LogUtils.print("CourseFragment", e.getMessage());
        }
    }

    /**
     * Requests today's sessions directly, without moving the calendar, and does nothing if the
     * presenter or host activity is not yet set.
     */
    private void requestCourseList() {
        if (presenter == null || mActivity == null) {
            return;
        }
        org.joda.time.DateTime dateTime = org.joda.time.DateTime.now();
        long todayStart = dateTime.withTimeAtStartOfDay().getMillis();
        // millisOfDay().withMaximumValue() gives the last millisecond of today, so the range spans
        // the whole day.
        long todayEnd = dateTime.millisOfDay().withMaximumValue().getMillis();
        // Recorded so that onRefresh can tell the shown day is today.
        selectedTime = todayStart;

        HashMap<String, Object> params = new HashMap<>();
        params.put("startTime", todayStart);
        params.put("endTime", todayEnd);
        // Only page 1 with at most 50 sessions is requested, and ended sessions are included.
        params.put("length", 50);
        params.put("page", 1);
        params.put("includeEndedSection", true);
        presenter.loadLiveCourses(mActivity, params);
    }

    private void updateCourseCount(int count) {
    }

    /**
     * Rebuilds the session area in its collapsed form, where only the first session gets a card in
     * flCourseContainer. The list must be non-empty, because get(0) throws on an empty list.
     */
    private void showLiveCourses(List<LiveCourseEntity.ListBean> courses) {
        // A rotation of 180 marks the collapsed state, the same value the collapse branch of
        // onClick sets.
        ivArrow.setRotation(180);
        switchExpanded = false;
        flCourseContainer.setVisibility(View.VISIBLE);
        icNoVideo.setVisibility(View.GONE);
        flCourseContainer.removeAllViews();
        llCoursesContainer.removeAllViews();
        iclCurrentLive2.setVisibility(View.VISIBLE);
        LiveCourseEntity.ListBean courseEntity = courses.get(0);

        ViewCalendarCourse view = new ViewCalendarCourse(mActivity, courseEntity, courseCardStyle);
        updateCourseCount(courses.size());
        flCourseContainer.addView(view);
        // A single session needs no expand toggle, so icSwitch is hidden; two or more sessions
        // show the toggle labelled to expand.
        if (courses.size() == 1) {
            //设置四个角都为10dp的圆角
            ViewUtils.setRoundBackground(view, "#FFFFFF", 10);
            view.setDividerVisible(false);
            icSwitch.setVisibility(View.GONE);
        } else {
            tvSwitch.setText("展开全部");
            // dp2px turns 10 dp into pixels. All eight entries of the radius array are equal, so
            // every corner gets the same rounding.
            int radDp = DensityUtils.dp2px(mActivity, 10);
            ViewUtils.setCornersBackground(view, "#FFFFFF", new float[]{radDp, radDp, radDp, radDp, radDp, radDp, radDp, radDp});
            view.setDividerVisible(false);
            icSwitch.setVisibility(View.VISIBLE);
        }
        resetToolbarScroll();
    }

    /**
     * If the COURSE options have not arrived yet, it asks the presenter to load them and shows no
     * menu, so the user must tap again after showFilters has run.
     */
    private void showCategoryMenu(View anchor) {
        LinkedHashMap<ChoiceType, List<ChoiceModel>> choiceMap = presenter.getChoiceMap();
        if (choiceMap == null || choiceMap.get(ChoiceType.COURSE) == null) {
            presenter.loadCourseFilters(mActivity, false);
            return;
        }

        PopupMenu popupMenu = new PopupMenu(mActivity, anchor);
        // The arrow points up while the menu is open; onCategoryMenuDismissed restores it.
        updateFilterArrow(tvCategoryFilter, true);
        List<ChoiceModel> categoryOptions = choiceMap.get(ChoiceType.COURSE);
        // Ids are counted over ITEM entries only, skipping non-item rows and rows without an item.
        // For options [header, A, B], A gets id 0 and B gets id 1, and selectCategoryItem counts
        // the same way.
        int itemPosition = 0;
        for (ChoiceModel option : categoryOptions) {
            if (option.getType() == null || option.getType() != ViewType.ITEM || option.getItem() == null) {
                continue;
            }
            popupMenu.getMenu().add(0, itemPosition, itemPosition, option.getItem().getName());
            itemPosition++;
        }
        popupMenu.setOnMenuItemClickListener(menuItem -> onCategoryMenuItemSelected(categoryOptions, menuItem));
        popupMenu.setOnDismissListener(menuPopup -> onCategoryMenuDismissed(menuPopup));
        popupMenu.show();
    }

    /**
     * Empty state: hides the card area and its toggle and shows the rounded placeholder instead.
     */
    private void showNoVideo() {
        flCourseContainer.setVisibility(View.GONE);
        icSwitch.setVisibility(View.GONE);
        icNoVideo.setVisibility(View.VISIBLE);
        ViewUtils.setRoundBackground(rlNoVideoContainer, "#FFFFFF", 10);
        updateCourseCount(0);
        resetToolbarScroll();
    }

    private void showNotificationDialog() {
        // Shows no dialog when the host activity is absent or finishing, since a dialog cannot be
        // attached to a finishing window.
        if (mActivity == null || mActivity.isFinishing())
            return;

        new AlertDialog.Builder(mActivity)
                .setTitle(R.string.open_notification_title)
                .setMessage(R.string.open_notification_tip)
                .setPositiveButton("去开启", (dialog, which) -> openNotificationSettings(dialog, which))
                .setNegativeButton("暂不", null)
                .show();
    }

    /**
     * Same flow as showCategoryMenu, but it reads the STATUS options, and the chosen item sets the
     * type filter through selectStatusItem.
     */
    private void showCourseTypeMenu(View anchor) {
        LinkedHashMap<ChoiceType, List<ChoiceModel>> choiceMap = presenter.getChoiceMap();
        if (choiceMap == null || choiceMap.get(ChoiceType.STATUS) == null) {
            presenter.loadCourseFilters(mActivity, false);
            return;
        }

        PopupMenu popupMenu = new PopupMenu(mActivity, anchor);
        updateFilterArrow(tvCourseTypeFilter, true);
        List<ChoiceModel> statusOptions = choiceMap.get(ChoiceType.STATUS);
        int itemPosition = 0;
        for (ChoiceModel option : statusOptions) {
            if (option.getType() == null || option.getType() != ViewType.ITEM || option.getItem() == null) {
                continue;
            }
            popupMenu.getMenu().add(0, itemPosition, itemPosition, option.getItem().getName());
            itemPosition++;
        }
        popupMenu.setOnMenuItemClickListener(menuItem -> onStatusMenuItemSelected(statusOptions, menuItem));
        popupMenu.setOnDismissListener(menuPopup -> onStatusMenuDismissed(menuPopup));
        popupMenu.show();
    }

    /**
     * Position 0 pins the toolbar with NO_SCROLL and shows the top content in place of the pager;
     * any other position lets the toolbar scroll away and shows the pager.
     */
    private void onTopTabSelected(int position) {
        isCourseTab = (position == 0);
        setToolbarScrollFlags(isCourseTab ? AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL : AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        llCourseTopContent.setVisibility(isCourseTab ? View.VISIBLE : View.GONE);
        mViewPager.setVisibility(isCourseTab ? View.GONE : View.VISIBLE);
        // Only position 0 stretches the live block to fill the space below it; elsewhere its
        // minimum height is cleared so it does not push the pager down.
        if (isCourseTab) {
            updateCurrentLiveHeight();
        } else {
            iclCurrentLive2.setMinimumHeight(0);
        }
        appBarLayoutCourse.setExpanded(true, false);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast requires the host to be a BaseActivity and throws ClassCastException otherwise.
        // mActivity is then passed to every presenter call.
        mActivity = (BaseActivity) context;
    }

    @Override
    public CoursePresenter createPresenter() {
        // The reference is kept so that methods here can call the presenter directly.
        presenter = new CoursePresenter();
        return presenter;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCourseSize(CourseEvent courseEvent) {
        if (titleAdapter != null) {
            titleAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUiEvent(RefreshUiEvent refreshUiEvent) {
        // Jumps the week calendar back to today, which touches the bound calendar view.
        mWeekCalendar.toToday();
    }

    @Override
    public void initViews() {
        // Called once the views exist. initCalendar must run before any showCalendarDates
        // callback, because it creates calendarAdapter. showCourseOnlyView runs last and hides the
        // calendar parts that initCalendar has just set up.
        courseCardStyle.setCorners(true, true, true, true);
        ViewUtils.setRoundBackground(tvDownload, "#ffffff", 13);
        ViewUtils.setRoundBackground(clRecentlyLearnContainer, "#F178797B", 5);
        ViewUtils.setStrokeBackground(tvGo, "#FF7A3E", 1, "#FFFFFF", 17);

        initRefresh();
        initCalendar();
        showCourseOnlyView();
    }

    @Override
    public void showCourses(boolean reset, List<LiveCourseEntity.ListBean> courses, int total) {
        // Kept so that expandCourseList can add cards for the remaining sessions later.
        liveCourses = courses;
        showLiveCourses(courses);

    }

    @Override
    public void showSectionRecord(NSectionsData data) {
        // A missing record or missing progress hides the card and leaves any earlier sectionsData
        // in place.
        if (data == null || data.getProcess() == null) {
            llRecentlyLearning.setVisibility(View.GONE);
            return;
        }
        // The progress value is scaled by 100 and turned into an int; a result above 90 hides the
        // card, so 90 still shows it and 91 does not.
        int progress = DecimalUtils.INSTANCE.multiplyParsedToInt(data.getProcess(), 100.0, 0);
        if (progress > 90) {
            llRecentlyLearning.setVisibility(View.GONE);
            return;
        }

        // A record that passes the checks still stays hidden once the user has closed the card.
        if (!recentLearnClosed) {
            llRecentlyLearning.setVisibility(View.VISIBLE);
        } else {
            llRecentlyLearning.setVisibility(View.GONE);
        }
        // Stored for the tvGo button, which plays this record's section.
        sectionsData = data;
        if (data.getTeacher() != null && data.getTeacher().getAvatarImageUrl() != null) {
            ImageLoader3.loadImage(data.getTeacher().getAvatarImageUrl(), ivTeacherImg, imageLoader);
        }
        tvKnowledgeName.setText(data.getName());
        // With no teacher, or a teacher without a name, the info line is hidden rather than left
        // empty.
        String info = data.getTeacher() != null ? data.getTeacher().getName() : null;
        if (info == null) {
            tvKnowledgeInfo.setVisibility(View.GONE);
        } else {
            tvKnowledgeInfo.setText(info);
            tvKnowledgeInfo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starting layout: hides the top tab strip and the week calendar, shows both the top content
     * and the pager, and clears the live block's stretched height.
     */
    private void showCourseOnlyView() {
        isCourseTab = true;
        mTopMagicIndicator.setVisibility(View.GONE);
        mWeekBar.setVisibility(View.GONE);
        mWeekCalendar.setVisibility(View.GONE);
        tvJumpCalendar.setVisibility(View.GONE);
        resetToolbarScroll();
        llCourseTopContent.setVisibility(View.VISIBLE);
        mViewPager.setVisibility(View.VISIBLE);
        iclCurrentLive2.setMinimumHeight(0);
        appBarLayoutCourse.setExpanded(true, false);
    }

    @Override
    public void showFilters(LinkedHashMap<ChoiceType, List<ChoiceModel>> choiceMap, boolean reset) {
        boolean reloadCourses = false;
        if (choiceMap != null) {
            boolean matchedStatus = false;
            List<ChoiceModel> statusOptions = choiceMap.get(ChoiceType.STATUS);
            if (statusOptions != null) {
                for (ChoiceModel option : statusOptions) {
                    // The stored filter id is compared with each option's id; the first match
                    // supplies the label text.
                    if (option.getItem() != null && SubjectConfig.instance.getTypeFilter().equals(option.getItem().getId())) {
                        statusFilterText = option.getItem().getName();
                        matchedStatus = true;
                        break;
                    }
                }
            }
            // Example: a stored type id missing from the new options sets the filter to ALL and
            // requests a reload. If the stored id was already ALL and ALL is not among the
            // options, the label is reset but no reload is requested.
            if (!matchedStatus) {
                reloadCourses = !ChoiceStatus.ALL.name().equals(SubjectConfig.instance.getTypeFilter());
                statusFilterText = "课程类型";
                SubjectConfig.instance.setTypeFilter(ChoiceStatus.ALL.name());
            }

            boolean matchedCategory = false;
            List<ChoiceModel> categoryOptions = choiceMap.get(ChoiceType.COURSE);
            if (categoryOptions != null) {
                for (ChoiceModel option : categoryOptions) {
                    if (option.getItem() != null && SubjectConfig.instance.getSourceFilter().equals(option.getItem().getId())) {
                        categoryFilterText = option.getItem().getName();
                        matchedCategory = true;
                        break;
                    }
                }
            }
            if (!matchedCategory) {
                // The || keeps a reload already requested by the type check.
                reloadCourses = reloadCourses || !ChoiceStatus.ALL.name().equals(SubjectConfig.instance.getSourceFilter());
                categoryFilterText = "学科";
                SubjectConfig.instance.setSourceFilter(ChoiceStatus.ALL.name());
            }
        }
        // The labels are redrawn even when choiceMap is null, but the pager is asked to filter
        // again only when a stored filter had to be reset.
        refreshFilterLabels();
        if (reloadCourses) {
            refreshMyCourseFrag();
        }
    }

    @Override
    protected boolean enableLazyLoad() {
        return true;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void onFirstVisible() {
        if (checkLogin()) {
            loadCourseTabs();
            checkNotificationSettings();
        }
    }

    @Override
    public void onPauseFragment() {
        super.onPauseFragment();
        presenter.loadSectionRecord(mActivity);
    }

    @Override
    public void showCalendarDates(List<String> markedDates, boolean isNext) {
        ((com.necer.painter.InnerPainter) mWeekCalendar.getCalendarPainter()).setPointList(markedDates);
        calendarAdapter.updateMarkedDates(markedDates);
        if (isNext) {
            mWeekCalendar.toToday();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The result of checkLogin is ignored; the only effect is opening the login screen when
        // the user is logged out.
        if (!hidden) {
            checkLogin();
        }
    }

    private boolean checkLogin() {
        // Counts as logged in only when the stored isLogin int equals 2; the default of 0 counts
        // as logged out.
        if (((int) GenericPrefsHelper.getValue(ScApplication.getAppContext(), "isLogin", 0)) == 2) {
            return true;
        }
        navigateToLogin();
        return false;
    }

    public void navigateToLogin() {
        LoginNavigator.Companion.getInstance().navigateToLogin(mActivity, "CourseFragment");
    }

    @Override
    public void showEmpty() {
        flCourseContainer.removeAllViews();
        llCoursesContainer.removeAllViews();
        showNoVideo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(MessageEvent messageEvent) {
        String key = messageEvent.getKey();
        String message = messageEvent.getMessage();

        if ("refresh".equals(key)) {
            if ("video".equals(message) || "home&video&question&mine".equals(message)) {
                if (checkLogin()) {
                    // A null calendar means the views are not bound, and refreshAll would fail
                    // when it touched them.
                    if (mWeekCalendar == null) return;
                    refreshAll();
                }
            }
        } else if ("show_new_user_gift".equals(key)) {
        } else if ("show_live_incomes".equals(key)) {
            if ("CourseFragment".equals(message)) {
                // Once-per-day gate: the stored yyyyMMdd string is compared with today's. The date
                // is saved only after a reward with a positive score is shown, so a zero-score
                // answer leaves the check open for the next event.
                String incomeShow = (String) GenericPrefsHelper.getValue(ScApplication.getAppContext(), "incomeShowTime", "");
                String lastDate = DateUtils2.formatNow("yyyyMMdd");
                if (!TextUtils.equals(incomeShow, lastDate)) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("current", "1");

                    ScoresApi.loadScoresAlert(mActivity, params, new ScoresApi.ScoresAlertCallback() {
                        @Override
                        public void onResult(BaseEntity<ScoresAlertEntity> result) {
                            if (result == null || result.getObjectData(ScoresAlertEntity.class) == null)
                                return;
                            ScoresAlertEntity alert = result.getObjectData(ScoresAlertEntity.class);
                            if (alert.getScore() > 0) {
                                // The alert's seconds are multiplied by 1000 for the popup, so a
                                // value of 3 becomes 3000.
                                mActivity.showRewardPopup(R.layout.view_hint_get_coin, alert.getSeconds() * 1000, alert.getFirstText(), alert.getScore(), alert.getLastText());
                                GenericPrefsHelper.putValue(ScApplication.getAppContext(), "incomeShowTime", DateUtils2.formatNow("yyyyMMdd"));
                            }
                        }
                    });
                }
            }
        } else if ("download_data_refreshed".equals(message)) {
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_course;
    }

    /**
     * Shows the downloading icon if any playback or record download task has a status other than
     * 400, and the plain download icon otherwise.
     */
    private void updateDownloadIcon() {
        List<DownloaderWrapper> tasks = new ArrayList<>();
        tasks.clear();
        tasks.addAll(new ArrayList<>(DownloadDatabase.getTasks().values()));
        boolean hasRunningTask = false;
        for (DownloaderWrapper dm : tasks) {
            if (dm.getType() == DownloadFileType.QX_PLAYBACK.getValue() || dm.getType() == DownloadFileType.QX_RECORD.getValue()) {
                if (dm.getStatus() != 400) {
                    hasRunningTask = true;
                    break;
                }
            }
        }
        Drawable img;
        if (hasRunningTask) {
            img = ContextCompat.getDrawable(getHostContext(), R.drawable.ic_course_frag_downloading);
        } else {
            img = ContextCompat.getDrawable(getHostContext(), R.drawable.ic_course_frag_download);
        }
        if (img != null) {
            // setCompoundDrawables draws using the drawable's own bounds, so the bounds must be
            // set first or nothing is drawn.
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            tvDownload.setCompoundDrawables(img, null, null, null);
        }
    }

    /**
     * Tints the arrow with the label's current text colour, so a selected label in the brand
     * colour gets a brand-coloured arrow.
     */
    private void updateFilterArrow(TextView filterView, boolean expanded) {
        int currentTextColor = filterView.getCurrentTextColor();
        int arrowRes = expanded ? R.drawable.icon_ptz_up : R.drawable.icon_ptz_down;
        Drawable img = ContextCompat.getDrawable(getHostContext(), arrowRes);
        if (img != null) {
            // mutate() gives this drawable its own state, so the tint does not spread to other
            // users of the same resource.
            img = DrawableCompat.wrap(img.mutate());
            DrawableCompat.setTint(img, currentTextColor);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            filterView.setCompoundDrawables(null, null, img, null);
        }
    }

    /**
     * Each label shows its chosen name only while its filter id is not ALL; otherwise it shows the
     * fixed placeholder.
     */
    private void refreshFilterLabels() {
        styleFilterLabel(
                tvCourseTypeFilter,
                "课程类型",
                statusFilterText,
                !ChoiceStatus.ALL.name().equals(SubjectConfig.instance.getTypeFilter())
        );
        styleFilterLabel(
                tvCategoryFilter,
                "学科",
                categoryFilterText,
                !ChoiceStatus.ALL.name().equals(SubjectConfig.instance.getSourceFilter())
        );
    }

    /**
     * Sets text, colour and a down arrow together: the brand colour when selected, grey otherwise,
     * with the arrow tinted to match.
     */
    private void styleFilterLabel(TextView filterView, String defaultText, String selectedText, boolean selected) {
        filterView.setText(selected ? selectedText : defaultText);
        int textColor = ContextCompat.getColor(getHostContext(), selected ? R.color.gt_brand_strong : R.color.color_66666d);
        filterView.setTextColor(textColor);
        Drawable img = ContextCompat.getDrawable(getHostContext(), R.drawable.icon_ptz_down);
        if (img != null) {
            img = DrawableCompat.wrap(img.mutate());
            DrawableCompat.setTint(img, textColor);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            filterView.setCompoundDrawables(null, null, img, null);
        }
    }

    private void setToolbarScrollFlags(int flags) {
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) toolbarLayout.getLayoutParams();
        // Flags are applied only when they change, and setLayoutParams must be called again for
        // the change to take effect.
        if (params.getScrollFlags() != flags) {
            params.setScrollFlags(flags);
            toolbarLayout.setLayoutParams(params);
        }
    }

    /**
     * Scroll-and-collapse flags let the toolbar scroll off until it reaches its collapsed height.
     */
    private void resetToolbarScroll() {
        setToolbarScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
    }

    // Stretches the current-live block so it fills the rest of the coordinator layout
    private void updateCurrentLiveHeight() {
        // post() runs the measurement after the pending layout pass, so window positions and
        // heights are current.
        srlCourseFrag.post(new Runnable() {
            @Override
            public void run() {
                // The tab may have changed before the runnable runs, so the position 0 check is
                // repeated.
                if (!isCourseTab) return;
                int[] coordinatorLocation = new int[2];
                int[] liveLocation = new int[2];
                coordinatorLayoutCourse.getLocationInWindow(coordinatorLocation);
                iclCurrentLive2.getLocationInWindow(liveLocation);
                // Example: a coordinator 1600 px tall with the live block starting 400 px below
                // its top gives a minimum height of 1200 px.
                int topOffset = liveLocation[1] - coordinatorLocation[1];
                int height = coordinatorLayoutCourse.getHeight() - topOffset;
                if (height > 0 && iclCurrentLive2.getMinimumHeight() != height) {
                    iclCurrentLive2.setMinimumHeight(height);
                }
            }
        });
    }

    /**
     * Sends both stored filter ids to the first page; labels are redrawn first even when there is
     * no page to update.
     */
    private void refreshMyCourseFrag() {
        refreshFilterLabels();
        if (fragments.isEmpty() || !(fragments.get(0) instanceof MyCourseFrag)) {
            return;
        }
        MyCourseFrag myCourseFrag = (MyCourseFrag) fragments.get(0);
        myCourseFrag.filterCourses(SubjectConfig.instance.getTypeFilter(), SubjectConfig.instance.getSourceFilter());
    }

    private void checkNotificationSettings() {
        if (!NotificationUtils.isNotificationEnabled(getHostContext())) {
            long lastTime = System.currentTimeMillis() / 1000;
            UserSettings.getNotifyInterval();
        }
    }

    /**
     * Zero durations and no change animations make updated rows redraw in place instead of fading.
     */
    private void disableItemAnimations() {
        if (rvLiveInfo.getItemAnimator() != null) {
            rvLiveInfo.getItemAnimator().setAddDuration(0);
            rvLiveInfo.getItemAnimator().setChangeDuration(0);
            rvLiveInfo.getItemAnimator().setMoveDuration(0);
            rvLiveInfo.getItemAnimator().setRemoveDuration(0);
            ((SimpleItemAnimator) rvLiveInfo.getItemAnimator()).setSupportsChangeAnimations(false);
        }
    }

    /**
     * Removes the extra cards and rounds all corners of the first card again, reversing
     * expandCourseList.
     */
    private void collapseCourseList() {
        llCoursesContainer.removeAllViews();
        View firstChild = flCourseContainer.getChildCount() > 0 ? flCourseContainer.getChildAt(0) : null;
        if (firstChild instanceof ViewCalendarCourse) {
            ViewUtils.setRoundBackground(firstChild, "#FFFFFF", 10);
            ((ViewCalendarCourse) firstChild).setDividerVisible(false);
        }
    }

    private void expandCourseList() {
        // Nothing to expand without a stored list. The toggle only appears with two or more
        // sessions, and collapsing empties llCoursesContainer, so cards are not added twice.
        if (liveCourses == null || liveCourses.isEmpty()) {
            return;
        }

        int topRadius = DensityUtils.dp2px(mActivity, 10);

        View firstChild = flCourseContainer.getChildCount() > 0 ? flCourseContainer.getChildAt(0) : null;
        if (firstChild instanceof ViewCalendarCourse) {
            // The first card keeps rounding only in the first four radius entries and shows its
            // divider, so it joins the cards added below it.
            ViewUtils.setCornersBackground(firstChild, "#FFFFFF", new float[]{topRadius, topRadius, topRadius, topRadius, 0, 0, 0, 0});
            ((ViewCalendarCourse) firstChild).setDividerVisible(true);
        }

        // Index 0 is skipped because its card already sits in flCourseContainer.
        for (int i = 0; i < liveCourses.size(); i++) {
            if (i == 0) {
                continue;
            }
            ViewCalendarCourse view = new ViewCalendarCourse(mActivity, liveCourses.get(i), courseCardStyle);
            // The last card is rounded only in its last four radius entries and has no divider,
            // closing the block; the middle cards are square with dividers.
            if (i == liveCourses.size() - 1) {
                ViewUtils.setCornersBackground(view, "#FFFFFF", new float[]{0, 0, 0, 0, topRadius, topRadius, topRadius, topRadius});
                view.setDividerVisible(false);
            } else {
                ViewUtils.setRoundBackground(view, "#FFFFFF", 0);
                view.setDividerVisible(true);
            }
            llCoursesContainer.addView(view);
        }
    }

    /**
     * Builds the pager and starts the first loads. The page list is cleared and rebuilt, so
     * calling it again replaces the earlier MyCourseFrag.
     */
    private void loadCourseTabs() {
        LogUtils.print("EEEEEE", "getDataBindMyCourse");
        presenter.loadSectionRecord(mActivity);
        requestCourseList();
        fragments.clear();
        MyCourseFrag paidFrag = MyCourseFrag.newInstance("paid");
        fragments.add(paidFrag);
        pagerAdapter = new DownloadPagerAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        // With one page this evaluates to max(1, 0) = 1.
        mViewPager.setOffscreenPageLimit(Math.max(1, fragments.size() - 1));
        mViewPager.setCurrentItem(0);
        mTopMagicIndicator.onPageSelected(isCourseTab ? 0 : 1);
        // Both filters are reset to ALL before the options are requested, so showFilters starts
        // from no filter and the labels show their placeholders.
        SubjectConfig.instance.setTypeFilter(ChoiceStatus.ALL.name());
        SubjectConfig.instance.setSourceFilter(ChoiceStatus.ALL.name());
        presenter.loadCourseFilters(mActivity, false);
        refreshFilterLabels();
    }

    /**
     * Maps a clicked menu id back to its option, stores that option's id as the source filter and
     * tells the first page to filter again.
     */
    private boolean selectCategoryItem(List<ChoiceModel> categoryOptions, MenuItem item) {
        int itemId = item.getItemId();
        // Menu item ids count only the ITEM entries
        int itemPosition = -1;
        for (ChoiceModel option : categoryOptions) {
            if (option.getType() == null || option.getType() != ViewType.ITEM || option.getItem() == null) {
                continue;
            }
            // The counter starts at -1 and is pre-incremented only on ITEM entries. For options
            // [header, A, B] and id 1: A makes it 0, B makes it 1 and matches. An id with no match
            // returns false.
            if (++itemPosition == itemId) {
                SubjectConfig.instance.setSourceFilter(option.getItem().getId());
                categoryFilterText = option.getItem().getName();
                refreshMyCourseFrag();
                return true;
            }
        }
        return false;
    }

    /**
     * Same id mapping as selectCategoryItem, but the match sets the type filter and the status
     * label text.
     */
    private boolean selectStatusItem(List<ChoiceModel> statusOptions, MenuItem item) {
        int itemId = item.getItemId();
        // Menu item ids count only the ITEM entries
        int itemPosition = -1;
        for (ChoiceModel option : statusOptions) {
            if (option.getType() == null || option.getType() != ViewType.ITEM || option.getItem() == null) {
                continue;
            }
            if (++itemPosition == itemId) {
                SubjectConfig.instance.setTypeFilter(option.getItem().getId());
                statusFilterText = option.getItem().getName();
                refreshMyCourseFrag();
                return true;
            }
        }
        return false;
    }

    private void initCalendar() {
        // SINGLE_UNSELECTED selects one date at a time, and the listener below handles a null
        // date.
        mWeekCalendar.setSelectedMode(SelectedModel.SINGLE_UNSELECTED);
        int present = DateUtils2.getDayOfWeek(System.currentTimeMillis());
        String start = DateUtils2.getOffsetDate(present + 6, false);
        String end = DateUtils2.getOffsetDate(14 - present, true);
        mWeekCalendar.setDateInterval(start, end);
        // Must exist before showCalendarDates, which calls updateMarkedDates on it.
        calendarAdapter = new CourseWeekPainter(getContext(), markedDates);
        mWeekCalendar.setCalendarAdapter(calendarAdapter);


        mWeekCalendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar calendar, int year, int month, LocalDate localDate) {
                // Every calendar change reloads that month's marks, even when no date is selected.
                presenter.loadCalendarMonth(mActivity, year, month);
                if (localDate != null) {
                    LogUtils.debug("测试 当前选中日期=" + localDate);
                    // LocalDate prints as yyyy-MM-dd, so appending the times yields strings that
                    // match the parse pattern and bound the whole selected day.
                    String selectedDate = localDate + " 00:00:00";
                    String selectedEndDate = localDate + " 23:59:59";
                    long startTimestampMillis = DateUtils2.parseToMillis(selectedDate, "yyyy-MM-dd HH:mm:ss");
                    long endTimestampMillis = DateUtils2.parseToMillis(selectedEndDate, "yyyy-MM-dd HH:mm:ss");
                    // Stored so that pull-to-refresh can tell whether the selected day is today.
                    selectedTime = startTimestampMillis;
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("startTime", startTimestampMillis);
                    params.put("endTime", endTimestampMillis);
                    params.put("length", 50);
                    params.put("page", 1);
                    params.put("includeEndedSection", true);
                    presenter.loadLiveCourses(mActivity, params);
                }
            }
        });


        rvLiveInfo.setLayoutManager(new LinearLayoutManager(getHostContext()));
        courseAdapter = new CurrentDayCourseAdapter(mActivity);
        rvLiveInfo.setAdapter(courseAdapter);
        // A large view cache, and nested scrolling is turned off so that the outer layouts handle
        // the scroll.
        rvLiveInfo.setItemViewCacheSize(200);
        rvLiveInfo.setNestedScrollingEnabled(false);
        disableItemAnimations();
    }


    private void initRefresh() {
        // Pull-down refresh only; load-more is off.
        srlCourseFrag.setEnableRefresh(true);
        srlCourseFrag.setEnableLoadMore(false);
        srlCourseFrag.setRefreshHeader(new ClassicsHeader(getHostContext()));

        srlCourseFrag.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Filter options are reloaded on every pull, whatever day is selected.
                presenter.loadCourseFilters(mActivity, false);

                // If the selected day is today, the month marks and today's sessions are requested
                // directly; otherwise the calendar is only moved back to today.
                if (DateUtils.isToday(selectedTime)) {
                    org.joda.time.DateTime day = org.joda.time.DateTime.now();
                    presenter.loadCalendarMonth(mActivity, day.getYear(), day.getMonthOfYear());
                    requestCourseList();
                } else {
                    mWeekCalendar.toToday();
                }
                // Only the current page is reloaded, and only after its index is checked against
                // the page list and its type is checked.
                int currentIndex = mViewPager.getCurrentItem();
                if (currentIndex >= 0 && currentIndex < fragments.size() && fragments.get(currentIndex) instanceof MyCourseFrag) {
                    ((MyCourseFrag) fragments.get(currentIndex)).reloadCourses();
                }
            }
        });
    }


    private void initTabs() {
        // Two fixed titles; getTitleView reads them by the index the navigator supplies.
        titles = new ArrayList<>();
        titles.clear();
        titles.add("直播日历");
        titles.add("课程");
        CommonNavigator commonNavigator = new CommonNavigator(getHostContext());
        // Adjust mode spreads the titles across the navigator's width.
        commonNavigator.setAdjustMode(true);
        titleAdapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setText(titles.get(index));
                titleView.setTextSize(16);
                titleView.setMinScale(1);
                titleView.setNormalColor(Color.parseColor("#898991"));
                titleView.setSelectedColor(Color.parseColor("#14161D"));
                titleView.setUseSelectedBold(true);
                int padding = DensityUtils.dip2px(context, 12);
                titleView.setPadding(padding, 0, padding, 0);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicking a title moves the indicator and applies the layout for that
                        // position; there is no pager swipe behind it.
                        mTopMagicIndicator.onPageSelected(index);
                        onTopTabSelected(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                CommonPagerIndicator indicator = new CommonPagerIndicator(context);
                indicator.setDrawableHeight(DensityUtils.dip2px(context, 5));
                indicator.setDrawableWidth(DensityUtils.dip2px(context, 12));
                indicator.setIndicatorDrawable(ContextCompat.getDrawable(context, R.drawable.ic_indicator_course));
                // MODE_EXACTLY draws the indicator at the fixed 12 by 5 dp size set above, 6 dp up
                // from the bottom.
                indicator.setMode(CommonPagerIndicator.MODE_EXACTLY);
                indicator.setYOffset(DensityUtils.dip2px(context, 6));
                return indicator;
            }
        };
        commonNavigator.setAdapter(titleAdapter);
        mTopMagicIndicator.setNavigator(commonNavigator);
        mTopMagicIndicator.onPageSelected(0);
    }

    private void openNotificationSettings(DialogInterface dialog, int which) {
        // Opens the system notification settings for this app when the positive button is pressed.
        NotificationUtils.openNotificationSetting(mActivity);
    }

    @Override
    public void hideLoading() {
        // Ends the pull-to-refresh animation as a success whenever the presenter reports that
        // loading is done.
        srlCourseFrag.finishRefresh(true);
    }

    @OnClick({R.id.tvCourseTypeFilter, R.id.tvCategoryFilter, R.id.tvDownloadCourseFrag, R.id.clRecentlyLearnContainer, R.id.icSwitch, R.id.tvGo, R.id.clAction1CourseFrag, R.id.clAction2CourseFrag, R.id.ivRecentlyLearnClose})
    public void onClick(View view) {
        // Rapid repeated taps are dropped before any branch runs.
        if (ViewUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.tvDownloadCourseFrag:
                ToastUtil.showToast("答疑功能已下线");
                break;
            case R.id.clAction2CourseFrag:
                mActivity.startActivityByClass(FilesCourseActivity.class);
                break;
            case R.id.clAction1CourseFrag:
                mActivity.startActivityByClass(RecentLearnAct.class);
                break;
            case R.id.icSwitch:
                // Toggles between the two states; the label, the arrow rotation and the card
                // layout change together, and the toolbar flags are then reset for the new content
                // height.
                if (switchExpanded) {
                    tvSwitch.setText("展开全部");
                    switchExpanded = false;
                    ivArrow.setRotation(180);
                    collapseCourseList();
                } else {
                    tvSwitch.setText("收起");
                    switchExpanded = true;
                    ivArrow.setRotation(0);
                    expandCourseList();
                }
                resetToolbarScroll();
                break;
            case R.id.ivRecentlyLearnClose:
                // Hides the card and sets recentLearnClosed, so later records do not bring it
                // back.
                llRecentlyLearning.setVisibility(View.GONE);
                recentLearnClosed = true;
                break;
            case R.id.tvCourseTypeFilter:
                showCourseTypeMenu(view);
                break;
            case R.id.tvCategoryFilter:
                showCategoryMenu(view);
                break;
            case R.id.tvGo:
                // Uses the record stored by showSectionRecord, which is set before the card
                // becomes clickable, to start that section.
                String catalogId = sectionsData.getId();
                SectionPlayer.INSTANCE.play(mActivity, catalogId, "");
                break;
            default:
                break;
        }
    }

}
