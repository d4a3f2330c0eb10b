/*
 * Binds the total-price text and the group container of MyOrderDetailAdapter.ViewHolder4, and
 * clears both on unbind, which may run only once per binding.
 */
package com.pellavia.yinji.mine.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellavia.yinji.R;

public final class MyOrderDetailAdapter$ViewHolder4_ViewBinding implements Unbinder {
  private MyOrderDetailAdapter.ViewHolder4 target;

  @UiThread
  public MyOrderDetailAdapter$ViewHolder4_ViewBinding(MyOrderDetailAdapter.ViewHolder4 target,
      View source) {
    this.target = target;

    // Both ids must exist in the inflated deduction row with these view classes. ll_group is
    // resolved inside that row, so it is separate from the same id in the order row.
    target.tvPriceTotal = Utils.findRequiredViewAsType(source, R.id.tv_price_total, "field 'tvPriceTotal'", TextView.class);
    target.llGroup = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyOrderDetailAdapter.ViewHolder4 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPriceTotal = null;
    target.llGroup = null;
  }
}
