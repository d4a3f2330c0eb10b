/*
 * Connects a CourseFragment to the views of its inflated layout and later disconnects it. The
 * constructor looks up each view in source by resource id, casts it to the declared type and
 * stores it in the matching fragment field. Nine clickable views also get a debouncing listener
 * that forwards the click to the fragment's onClick(View). unbind() reverses this: it nulls every
 * fragment field, removes each listener and drops the stored target. It must run after the
 * constructor and only once, because a second call throws.
 */
package com.pellavia.yinji.new_ui.course;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.necer.calendar.WeekCalendar;
import com.necer.view.WeekBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pellavia.yinji.R;
import com.pellavia.yinji.video.widget.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CourseFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields this binding fills. It is set to null by unbind(), and that null is
   * how a repeated unbind() is detected.
   */
  private CourseFragment target;

  /**
   * Each view* field keeps one clicked view only so that unbind() can remove its listener later,
   * independently of the fragment's own fields.
   */
  private View viewCourseTypeFilter;

  private View viewCategoryFilter;

  private View viewDownload;

  private View viewGo;

  private View viewRecentlyLearnClose;

  private View viewRecentlyLearnContainer;

  private View viewSwitch;

  /**
   * viewAction1 and viewAction2 have no matching fragment field, so these two fields hold the only
   * references this binding keeps for detaching their listeners.
   */
  private View viewAction1;

  private View viewAction2;

  @UiThread
  public CourseFragment_ViewBinding(final CourseFragment target, View source) {
    this.target = target;

    // Reused for each clickable view. The view is found untyped first, so the same reference can
    // be cast into the fragment field and also stored for unbind().
    View view;
    target.srlCourseFrag = Utils.findRequiredViewAsType(source, R.id.srlCourseFrag, "field 'srlCourseFrag'", SmartRefreshLayout.class);
    target.appBarLayoutCourse = Utils.findRequiredViewAsType(source, R.id.appBarLayoutCourse, "field 'appBarLayoutCourse'", AppBarLayout.class);
    target.coordinatorLayoutCourse = Utils.findRequiredViewAsType(source, R.id.coordinatorLayoutCourse, "field 'coordinatorLayoutCourse'", CoordinatorLayout.class);
    // Field names do not always follow the ids: toolbarLayout is read from toolbar_layout and
    // mWeekBar from weekBarCourse, so search by id when matching layout and fragment.
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.llCalendarContainer = Utils.findRequiredViewAsType(source, R.id.llCalendarContainer, "field 'llCalendarContainer'", LinearLayout.class);
    target.mWeekBar = Utils.findRequiredViewAsType(source, R.id.weekBarCourse, "field 'mWeekBar'", WeekBar.class);
    target.mWeekCalendar = Utils.findRequiredViewAsType(source, R.id.weekCalendarCourse, "field 'mWeekCalendar'", WeekCalendar.class);
    // tvLineNum is read from tvLiveSessionTotalNum and tvGoCalendar from tvGoCourseCalendar;
    // renaming either id in the layout breaks this lookup, not the field.
    target.tvLineNum = Utils.findRequiredViewAsType(source, R.id.tvLiveSessionTotalNum, "field 'tvLineNum'", TextView.class);
    target.tvGoCalendar = Utils.findRequiredViewAsType(source, R.id.tvGoCourseCalendar, "field 'tvGoCalendar'", TextView.class);
    target.rvLiveInfo = Utils.findRequiredViewAsType(source, R.id.rvLiveInfo, "field 'rvLiveInfo'", RecyclerView.class);
    // The description names both the field and onClick, because this view fills a field and also
    // forwards clicks.
    view = Utils.findRequiredView(source, R.id.tvCourseTypeFilter, "field 'tvCourseTypeFilter' and method 'onClick'");
    target.tvCourseTypeFilter = Utils.castView(view, R.id.tvCourseTypeFilter, "field 'tvCourseTypeFilter'", TextView.class);
    viewCourseTypeFilter = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession and calls doClick for
    // the rest. Every listener here passes the clicked view to the same target.onClick, so that
    // one method receives clicks from all nine views and only the view argument tells them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCategoryFilter, "field 'tvCategoryFilter' and method 'onClick'");
    target.tvCategoryFilter = Utils.castView(view, R.id.tvCategoryFilter, "field 'tvCategoryFilter'", TextView.class);
    viewCategoryFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDownloadCourseFrag, "field 'tvDownload' and method 'onClick'");
    target.tvDownload = Utils.castView(view, R.id.tvDownloadCourseFrag, "field 'tvDownload'", TextView.class);
    viewDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicatorCourseFrag, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mTopMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicatorCourseTop, "field 'mTopMagicIndicator'", MagicIndicator.class);
    // The field is typed NoScrollViewPager, so the view with id vpCourseFrag must be that class or
    // a subclass, or the cast check throws.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vpCourseFrag, "field 'mViewPager'", NoScrollViewPager.class);
    target.llCourseTopContent = Utils.findRequiredViewAsType(source, R.id.llCourseTopContent, "field 'llCourseTopContent'", LinearLayout.class);
    target.tvKnowledgeInfo = Utils.findRequiredViewAsType(source, R.id.tvKnowledgeInfo, "field 'tvKnowledgeInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvGo, "field 'tvGo' and method 'onClick'");
    target.tvGo = Utils.castView(view, R.id.tvGo, "field 'tvGo'", TextView.class);
    viewGo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvKnowledgeName = Utils.findRequiredViewAsType(source, R.id.tvKnowledgeName, "field 'tvKnowledgeName'", TextView.class);
    target.ivTeacherImg = Utils.findRequiredViewAsType(source, R.id.ivTeacherImg, "field 'ivTeacherImg'", ImageView.class);
    target.llRecentlyLearning = Utils.findRequiredViewAsType(source, R.id.llRecentlyLearning, "field 'llRecentlyLearning'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.ivRecentlyLearnClose, "field 'ivRecentlyLearnClose' and method 'onClick'");
    target.ivRecentlyLearnClose = Utils.castView(view, R.id.ivRecentlyLearnClose, "field 'ivRecentlyLearnClose'", ImageView.class);
    viewRecentlyLearnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clRecentlyLearnContainer, "field 'clRecentlyLearnContainer' and method 'onClick'");
    target.clRecentlyLearnContainer = Utils.castView(view, R.id.clRecentlyLearnContainer, "field 'clRecentlyLearnContainer'", ConstraintLayout.class);
    viewRecentlyLearnContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvJumpCalendar = Utils.findRequiredViewAsType(source, R.id.tvJumpCalendar, "field 'tvJumpCalendar'", TextView.class);
    // clHeaderCalendarCourse is read from the id icHeaderCourse, another case where the field name
    // and the id differ.
    target.clHeaderCalendarCourse = Utils.findRequiredViewAsType(source, R.id.icHeaderCourse, "field 'clHeaderCalendarCourse'", ConstraintLayout.class);
    target.tvCourseSize = Utils.findRequiredViewAsType(source, R.id.tvCourseSize, "field 'tvCourseSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.icSwitch, "field 'icSwitch' and method 'onClick'");
    target.icSwitch = Utils.castView(view, R.id.icSwitch, "field 'icSwitch'", ConstraintLayout.class);
    viewSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvSwitch = Utils.findRequiredViewAsType(source, R.id.tvSwitch, "field 'tvSwitch'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    target.flCourseContainer = Utils.findRequiredViewAsType(source, R.id.flCourseContainer, "field 'flCourseContainer'", FrameLayout.class);
    target.llCoursesContainer = Utils.findRequiredViewAsType(source, R.id.llCoursesContainer, "field 'llCoursesContainer'", LinearLayout.class);
    target.iclCurrentLive2 = Utils.findRequiredViewAsType(source, R.id.iclCurrentLive2, "field 'iclCurrentLive2'", ConstraintLayout.class);
    target.icNoVideo = Utils.findRequiredViewAsType(source, R.id.icNoVideo, "field 'icNoVideo'", ConstraintLayout.class);
    target.rlNoVideoContainer = Utils.findRequiredViewAsType(source, R.id.rlNoVideoContainer, "field 'rlNoVideoContainer'", RelativeLayout.class);
    // A click target only. The description names just the method, the fragment gets no field, and
    // the view is kept solely in viewAction1 for unbind().
    view = Utils.findRequiredView(source, R.id.clAction1CourseFrag, "method 'onClick'");
    viewAction1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clAction2CourseFrag, "method 'onClick'");
    viewAction2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field that the constructor filled. Fragment code that reads one of these
    // fields after unbinding gets null.
    target.srlCourseFrag = null;
    target.appBarLayoutCourse = null;
    target.coordinatorLayoutCourse = null;
    target.toolbarLayout = null;
    target.llCalendarContainer = null;
    target.mWeekBar = null;
    target.mWeekCalendar = null;
    target.tvLineNum = null;
    target.tvGoCalendar = null;
    target.rvLiveInfo = null;
    target.tvCourseTypeFilter = null;
    target.tvCategoryFilter = null;
    target.tvDownload = null;
    target.mMagicIndicator = null;
    target.mTopMagicIndicator = null;
    target.mViewPager = null;
    target.llCourseTopContent = null;
    target.tvKnowledgeInfo = null;
    target.tvGo = null;
    target.tvKnowledgeName = null;
    target.ivTeacherImg = null;
    target.llRecentlyLearning = null;
    target.ivRecentlyLearnClose = null;
    target.clRecentlyLearnContainer = null;
    target.tvJumpCalendar = null;
    target.clHeaderCalendarCourse = null;
    target.tvCourseSize = null;
    target.icSwitch = null;
    target.tvSwitch = null;
    target.ivArrow = null;
    target.flCourseContainer = null;
    target.llCoursesContainer = null;
    target.iclCurrentLive2 = null;
    target.icNoVideo = null;
    target.rlNoVideoContainer = null;

    // Each anonymous listener captures target, so removing the listener matters as much as
    // dropping the reference. A view that kept its listener would still reach the fragment and
    // call onClick after unbinding. Each setOnClickListener(null) therefore runs before its field
    // is cleared.
    viewCourseTypeFilter.setOnClickListener(null);
    viewCourseTypeFilter = null;
    viewCategoryFilter.setOnClickListener(null);
    viewCategoryFilter = null;
    viewDownload.setOnClickListener(null);
    viewDownload = null;
    viewGo.setOnClickListener(null);
    viewGo = null;
    viewRecentlyLearnClose.setOnClickListener(null);
    viewRecentlyLearnClose = null;
    viewRecentlyLearnContainer.setOnClickListener(null);
    viewRecentlyLearnContainer = null;
    viewSwitch.setOnClickListener(null);
    viewSwitch = null;
    viewAction1.setOnClickListener(null);
    viewAction1 = null;
    viewAction2.setOnClickListener(null);
    viewAction2 = null;
  }
}
