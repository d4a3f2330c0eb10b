/*
 * Binds the activity's three view fields. The constructor finds each view by id under the given
 * root, which is the window's decor view by default, and assigns it. It fails when a required view
 * is missing or has the wrong type. unbind clears those fields and the stored activity reference.
 */
package com.pellavia.yinji.video.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.necer.calendar.NCalendar;
import com.pellavia.yinji.R;
import com.pellavia.yinji.video.widget.NoScrollViewPager;

public class CalenderActivity_ViewBinding implements Unbinder {
  private CalenderActivity activity;

  @UiThread
  public CalenderActivity_ViewBinding(CalenderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalenderActivity_ViewBinding(CalenderActivity target, View source) {
    this.activity = target;
    target.vpWeekBar = Utils.findRequiredViewAsType(source, R.id.vp_week_bar, "field 'vpWeekBar'", NoScrollViewPager.class);
    target.miui10Calendar = Utils.findRequiredViewAsType(source, R.id.miui10Calendar, "field 'miui10Calendar'", NCalendar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalenderActivity target = this.activity;
    // A second unbind finds the activity reference already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    target.vpWeekBar = null;
    target.miui10Calendar = null;
    target.recyclerView = null;
  }
}
