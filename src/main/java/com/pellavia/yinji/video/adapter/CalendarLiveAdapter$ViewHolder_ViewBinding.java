/*
 * Fills a live-course row holder's seven view fields from its item view and nulls them all on
 * unbind. Six lookups are typed as TextView, ImageView or Button. The row root is taken as a plain
 * View. Unbinding twice throws because the holder reference is cleared on the first call.
 */
package com.pellavia.yinji.video.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellavia.yinji.R;

public final class CalendarLiveAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CalendarLiveAdapter.ViewHolder target;

  @UiThread
  public CalendarLiveAdapter$ViewHolder_ViewBinding(CalendarLiveAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Looked up without a type check, since the field is declared as a plain View.
    target.layoutRoot = Utils.findRequiredView(source, R.id.layout_root, "field 'layoutRoot'");
    target.tvChapter = Utils.findRequiredViewAsType(source, R.id.tv_chapter, "field 'tvChapter'", TextView.class);
    target.tvCourse = Utils.findRequiredViewAsType(source, R.id.tv_course, "field 'tvCourse'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTeacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'tvTeacher'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.btnPlay = Utils.findRequiredViewAsType(source, R.id.btn_play, "field 'btnPlay'", Button.class);
  }

  @Override
  public void unbind() {
    CalendarLiveAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the exception above.
    this.target = null;

    target.layoutRoot = null;
    target.tvChapter = null;
    target.tvCourse = null;
    target.tvTime = null;
    target.tvTeacher = null;
    target.ivImage = null;
    target.btnPlay = null;
  }
}
