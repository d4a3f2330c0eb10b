/*
 * Binds the ten views of one order row into a MyOrderAdapter.ViewHolder by looking up each id in
 * the row view. Utils.findRequiredViewAsType throws if a view is missing or has the wrong type, so
 * a mismatched layout fails when the row is created, not later. unbind reverses this: it nulls
 * every field and drops its own reference, and a second call throws IllegalStateException.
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

public final class MyOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder whose fields are filled. It is set to null by unbind, which is how repeat calls
     * are detected.
     */
    private MyOrderAdapter.ViewHolder target;

    @UiThread
    public MyOrderAdapter$ViewHolder_ViewBinding(MyOrderAdapter.ViewHolder target, View source) {
        this.target = target;

        // The quoted field name only appears in the error message if the lookup fails. Each id
        // must exist in item_my_order with the stated type.
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'tvGoodsCount'", TextView.class);
        target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
        target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
        target.tvAction1 = Utils.findRequiredViewAsType(source, R.id.tv_action_1, "field 'tvAction1'", TextView.class);
        target.tvAction2 = Utils.findRequiredViewAsType(source, R.id.tv_action_2, "field 'tvAction2'", TextView.class);
        target.rlOrder = Utils.findRequiredViewAsType(source, R.id.rl_order, "field 'rlOrder'", LinearLayout.class);
        target.ivExtra = Utils.findRequiredViewAsType(source, R.id.ivExtra, "field 'ivExtra'", ImageView.class);
    }

    @Override
    public void unbind() {
        MyOrderAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a second unbind hits the check above instead of nulling
        // again.
        this.target = null;

        target.tvOrderNo = null;
        target.tvName = null;
        target.tvPrice = null;
        target.tvGoodsCount = null;
        target.tvTotalAmount = null;
        target.tvDescribe = null;
        target.tvAction1 = null;
        target.tvAction2 = null;
        target.rlOrder = null;
        target.ivExtra = null;
    }
}
