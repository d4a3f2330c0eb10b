/*
 * Finds the eight views of one coupon card by id in the card's root view and assigns them to the
 * fields of CouponAdapter.ViewHolderContent; unbind nulls them again. Every lookup is required, so
 * a layout that lacks one of these ids, or holds a view of another class there, fails at
 * construction and the message names the field. A binding can be unbound once only: the second
 * call throws IllegalStateException because target is already null.
 */
package com.pellavia.yinji.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellavia.yinji.R;

public final class CouponAdapter$ViewHolderContent_ViewBinding implements Unbinder {
    private CouponAdapter.ViewHolderContent target;

    @UiThread
    public CouponAdapter$ViewHolderContent_ViewBinding(CouponAdapter.ViewHolderContent target,
            View source) {
        this.target = target;

        target.rlTicket = Utils.findRequiredViewAsType(source, R.id.rl_ticket, "field 'rlTicket'", RelativeLayout.class);
        target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvDesPrice = Utils.findRequiredViewAsType(source, R.id.tv_des_price, "field 'tvDesPrice'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvDesUser = Utils.findRequiredViewAsType(source, R.id.tv_des_user, "field 'tvDesUser'", TextView.class);
        target.ivFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'ivFlag'", ImageView.class);
    }

    @Override
    public void unbind() {
        CouponAdapter.ViewHolderContent target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so a repeated unbind is caught by the null check
        // above.
        this.target = null;

        target.rlTicket = null;
        target.llLeft = null;
        target.tvPrice = null;
        target.tvDesPrice = null;
        target.tvName = null;
        target.tvTime = null;
        target.tvDesUser = null;
        target.ivFlag = null;
    }
}
