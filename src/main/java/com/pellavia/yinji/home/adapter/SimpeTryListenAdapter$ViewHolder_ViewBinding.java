/*
 * ButterKnife binder for one preview section row. It fills the holder's name, teacher and time
 * text fields from the row view and clears them in unbind.
 */
package com.pellavia.yinji.home.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellavia.yinji.R;

public final class SimpeTryListenAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SimpeTryListenAdapter.ViewHolder target;

  @UiThread
  public SimpeTryListenAdapter$ViewHolder_ViewBinding(SimpeTryListenAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each field is a required lookup, so a missing id or a wrong view type makes construction
    // throw at once.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTeacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'tvTeacher'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    SimpeTryListenAdapter.ViewHolder target = this.target;
    // Once unbound, the binder cannot be unbound again; the second call throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing all three fields releases the row views held by the recycled holder.
    target.tvName = null;
    target.tvTeacher = null;
    target.tvTime = null;
  }
}
