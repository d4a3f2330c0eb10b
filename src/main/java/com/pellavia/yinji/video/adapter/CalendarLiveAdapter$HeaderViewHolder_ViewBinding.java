/*
 * Binds a HeaderViewHolder's course-count text view from its item view and clears it on unbind,
 * which may run only once.
 */
package com.pellavia.yinji.video.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellavia.yinji.R;

public final class CalendarLiveAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private CalendarLiveAdapter.HeaderViewHolder target;

  @UiThread
  public CalendarLiveAdapter$HeaderViewHolder_ViewBinding(CalendarLiveAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    // Fails if R.id.tvCourseNum is missing or not a TextView.
    target.tvCourseNum = Utils.findRequiredViewAsType(source, R.id.tvCourseNum, "field 'tvCourseNum'", TextView.class);
  }

  @Override
  public void unbind() {
    CalendarLiveAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCourseNum = null;
  }
}
