/*
 * ButterKnife view binding for MyCouponAdapter.ViewHolder: the constructor looks up each annotated
 * view in the item layout by id and assigns it to the holder's field, and unbind() detaches by
 * nulling those fields. ButterKnife.bind(this, itemView) in the holder finds this class by its
 * name, so the class name must match the nested holder's.
 */
package com.pellavia.yinji.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellavia.yinji.R;

public final class MyCouponAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyCouponAdapter.ViewHolder target;

  @UiThread
  public MyCouponAdapter$ViewHolder_ViewBinding(MyCouponAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the quoted field if the id is absent
    // from the layout or the view is not of the given class, so a layout change surfaces here at
    // binding time.
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvDesPrice = Utils.findRequiredViewAsType(source, R.id.tv_des_price, "field 'tvDesPrice'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDesUser = Utils.findRequiredViewAsType(source, R.id.tv_des_user, "field 'tvDesUser'", TextView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tvExplain, "field 'tvExplain'", TextView.class);
    target.ivFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'ivFlag'", ImageView.class);
    target.tvGo = Utils.findRequiredViewAsType(source, R.id.tv_go, "field 'tvGo'", TextView.class);
    target.llExplainContainer = Utils.findRequiredViewAsType(source, R.id.llExplainContainer, "field 'llExplainContainer'", LinearLayout.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    target.llDesUser = Utils.findRequiredViewAsType(source, R.id.llDesUser, "field 'llDesUser'", LinearLayout.class);
    target.rlTicket = Utils.findRequiredViewAsType(source, R.id.rl_ticket, "field 'rlTicket'", RelativeLayout.class);
    // Only a plain View is needed here, so no type check is made.
    target.viewDivider = Utils.findRequiredView(source, R.id.viewDivider, "field 'viewDivider'");
  }

  @Override
  public void unbind() {
    MyCouponAdapter.ViewHolder target = this.target;
    // A second unbind() throws instead of silently doing nothing, because the first call cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLeft = null;
    target.tvPrice = null;
    target.tvDesPrice = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvDesUser = null;
    target.tvExplain = null;
    target.ivFlag = null;
    target.tvGo = null;
    target.llExplainContainer = null;
    target.ivArrow = null;
    target.llDesUser = null;
    target.rlTicket = null;
    target.viewDivider = null;
  }
}
