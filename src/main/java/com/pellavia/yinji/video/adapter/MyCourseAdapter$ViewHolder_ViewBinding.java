/*
 * Binds the nine views of a MyCourseAdapter.ViewHolder by resource id from the row view, and nulls
 * them on unbind. Every lookup is required, so the row layout must hold each id with the view type
 * used here. ll_left in particular must be a RelativeLayout. A missing id or a wrong type fails in
 * the constructor, before the holder is used.
 */
package com.pellavia.yinji.video.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellavia.yinji.R;

public final class MyCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyCourseAdapter.ViewHolder target;

  @UiThread
  public MyCourseAdapter$ViewHolder_ViewBinding(MyCourseAdapter.ViewHolder target, View source) {
    this.target = target;

    // Lookups run in the order of the fields; the first one that fails stops construction.
    target.llProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'llProgress'", LinearLayout.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTeacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'tvTeacher'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // layout_root and iv_action are the two views that MyCourseAdapter later gives click
    // listeners.
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", RelativeLayout.class);
    target.ivAction = Utils.findRequiredViewAsType(source, R.id.iv_action, "field 'ivAction'", ImageView.class);
    target.ivFlag1 = Utils.findRequiredViewAsType(source, R.id.iv_flag_1, "field 'ivFlag1'", ImageView.class);
    target.ivFlag2 = Utils.findRequiredViewAsType(source, R.id.iv_flag_2, "field 'ivFlag2'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyCourseAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, so a second call on the same instance throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops this holder's references to its views.
    target.llProgress = null;
    target.llLeft = null;
    target.tvName = null;
    target.tvTeacher = null;
    target.tvTime = null;
    target.layoutRoot = null;
    target.ivAction = null;
    target.ivFlag1 = null;
    target.ivFlag2 = null;
  }
}
