/*
 * Binds the single service-packet container of MyOrderDetailAdapter.ViewHolder3 when constructed
 * and clears it on unbind. A second unbind throws because target is already null.
 */
package com.pellavia.yinji.mine.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellavia.yinji.R;

public final class MyOrderDetailAdapter$ViewHolder3_ViewBinding implements Unbinder {
  private MyOrderDetailAdapter.ViewHolder3 target;

  @UiThread
  public MyOrderDetailAdapter$ViewHolder3_ViewBinding(MyOrderDetailAdapter.ViewHolder3 target,
      View source) {
    this.target = target;

    // The row layout must contain llServiceGroup as a LinearLayout, or binding throws.
    target.llServiceGroup = Utils.findRequiredViewAsType(source, R.id.llServiceGroup, "field 'llServiceGroup'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyOrderDetailAdapter.ViewHolder3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llServiceGroup = null;
  }
}
