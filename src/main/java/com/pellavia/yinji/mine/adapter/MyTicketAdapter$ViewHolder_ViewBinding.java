/*
 * Finds the eight views of one MyTicketAdapter row by resource id, among them a TextViewDrawable
 * and a LinearLayout, and assigns them to the holder's fields; unbind nulls the same eight fields.
 * The binding holds the holder until unbind, and a second unbind throws because target is then
 * null.
 */
package com.pellavia.yinji.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hedan.textdrawablelibrary.TextViewDrawable;
import com.pellavia.yinji.R;

public final class MyTicketAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyTicketAdapter.ViewHolder target;

  @UiThread
  public MyTicketAdapter$ViewHolder_ViewBinding(MyTicketAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent from the source view or the view found is not
    // of the requested class.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvdModify = Utils.findRequiredViewAsType(source, R.id.tvd_modify, "field 'tvdModify'", TextViewDrawable.class);
    target.ivCopy = Utils.findRequiredViewAsType(source, R.id.iv_copy, "field 'ivCopy'", ImageView.class);
    target.llTicket = Utils.findRequiredViewAsType(source, R.id.ll_ticket, "field 'llTicket'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyTicketAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind hit the check above.
    this.target = null;

    target.ivIcon = null;
    target.tvCategory = null;
    target.tvTime = null;
    target.tvName = null;
    target.tvNumber = null;
    target.tvdModify = null;
    target.ivCopy = null;
    target.llTicket = null;
  }
}
