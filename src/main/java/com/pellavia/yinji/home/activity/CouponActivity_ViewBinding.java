package com.pellavia.yinji.home.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellavia.yinji.R;

/**
 * ButterKnife binding for CouponActivity. It binds rc_coupon as a RecyclerView into rcCoupon,
 * searching the decor view unless another root is given, and unbind sets that field to null. The
 * target reference is cleared on the first unbind, so a second call throws IllegalStateException.
 */
public class CouponActivity_ViewBinding implements Unbinder {
    private CouponActivity target;

    @UiThread
    public CouponActivity_ViewBinding(CouponActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CouponActivity_ViewBinding(CouponActivity target, View source) {
        this.target = target;
        // Throws if rc_coupon is absent or is not a RecyclerView.
        target.rcCoupon = (RecyclerView) Utils.findRequiredViewAsType(source, R.id.rc_coupon, "field 'rcCoupon'", RecyclerView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        CouponActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.rcCoupon = null;
    }
}
