/*
 * Connects MyOrderDetailActivity to its layout by finding the order list, the price text and two
 * action texts by id. It looks in the given root, or in the window's decor view when only the
 * activity is passed, and writes them to the activity's fields. unbind sets all four back to null
 * and may be called only once per binding.
 */
package com.pellavia.yinji.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellavia.yinji.R;

public class MyOrderDetailActivity_ViewBinding implements Unbinder {
    private MyOrderDetailActivity target;

    @UiThread
    public MyOrderDetailActivity_ViewBinding(MyOrderDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyOrderDetailActivity_ViewBinding(MyOrderDetailActivity target, View source) {
        this.target = target;

        target.rcOrders = Utils.findRequiredViewAsType(source, R.id.rc_orders, "field 'rcOrders'", RecyclerView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvAction1 = Utils.findRequiredViewAsType(source, R.id.tv_action_1, "field 'tvAction1'", TextView.class);
        target.tvAction2 = Utils.findRequiredViewAsType(source, R.id.tv_action_2, "field 'tvAction2'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyOrderDetailActivity target = this.target;
        // Guards against a second unbind: target is set to null right after, so a repeat call
        // finds null here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcOrders = null;
        target.tvPrice = null;
        target.tvAction1 = null;
        target.tvAction2 = null;
    }
}
