/*
 * Wires a MyOrderDetailAdapter.ViewHolder1 to the views of its inflated order row. The constructor
 * looks up fourteen views by resource id and stores each one in the matching holder field, and
 * unbind later nulls those same fields. The holder's own constructor triggers this through
 * ButterKnife.bind, so the fields can be used as soon as that call returns. unbind may run only
 * once per instance.
 */
package com.pellavia.yinji.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellavia.yinji.R;

public final class MyOrderDetailAdapter$ViewHolder1_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private MyOrderDetailAdapter.ViewHolder1 target;

  @UiThread
  public MyOrderDetailAdapter$ViewHolder1_ViewBinding(MyOrderDetailAdapter.ViewHolder1 target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing from source or
    // the view is of another class, so every id listed here must exist in the row layout.
    target.ivOrderType = Utils.findRequiredViewAsType(source, R.id.iv_order_type, "field 'ivOrderType'", ImageView.class);
    target.tvOrderDes = Utils.findRequiredViewAsType(source, R.id.tv_order_des, "field 'tvOrderDes'", TextView.class);
    target.llGroup = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
    target.llAnotherPayTopContainer = Utils.findRequiredViewAsType(source, R.id.llAnotherPayTopContainer, "field 'llAnotherPayTopContainer'", LinearLayout.class);
    target.llAnotherPayBottomContainer = Utils.findRequiredViewAsType(source, R.id.llAnotherPayBottomContainer, "field 'llAnotherPayBottomContainer'", LinearLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvQueryAnotherPay = Utils.findRequiredViewAsType(source, R.id.tvQueryAnotherPay, "field 'tvQueryAnotherPay'", TextView.class);
    target.tvShareWx = Utils.findRequiredViewAsType(source, R.id.tvShareWx, "field 'tvShareWx'", TextView.class);
  }

  @Override
  public void unbind() {
    MyOrderDetailAdapter.ViewHolder1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views once it is unbound.
    target.ivOrderType = null;
    target.tvOrderDes = null;
    target.llGroup = null;
    target.tvOrderId = null;
    target.tvCopy = null;
    target.tvTime = null;
    target.tvPayType = null;
    target.tvOrderType = null;
    target.tvTotalAmount = null;
    target.llAnotherPayTopContainer = null;
    target.llAnotherPayBottomContainer = null;
    target.tvMoney = null;
    target.tvQueryAnotherPay = null;
    target.tvShareWx = null;
  }
}
