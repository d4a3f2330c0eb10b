/*
 * Binds ActivateCouponsActivity's five input and image views into its fields. No listeners are set
 * here, because the activity attaches its own in initView. unbind nulls the fields and may run
 * only once.
 */
package com.pellavia.yinji.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellavia.yinji.R;

public class ActivateCouponsActivity_ViewBinding implements Unbinder {
  private ActivateCouponsActivity activity;

  @UiThread
  public ActivateCouponsActivity_ViewBinding(ActivateCouponsActivity activity) {
    // The decor view is the root, so the layout must be set before binding.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ActivateCouponsActivity_ViewBinding(ActivateCouponsActivity activity, View rootView) {
    this.activity = activity;

    // Each lookup throws an exception naming the field if the id is missing or belongs to another
    // view type.
    activity.etCouponCode = Utils.findRequiredViewAsType(rootView, R.id.et_coupon_code, "field 'etCouponCode'", EditText.class);
    activity.ivLock = Utils.findRequiredViewAsType(rootView, R.id.iv_lock, "field 'ivLock'", ImageView.class);
    activity.ivVerify = Utils.findRequiredViewAsType(rootView, R.id.iv_verify, "field 'ivVerify'", ImageView.class);
    activity.etCode = Utils.findRequiredViewAsType(rootView, R.id.et_code, "field 'etCode'", EditText.class);
    activity.btnActivate = Utils.findRequiredViewAsType(rootView, R.id.btn_activate, "field 'btnActivate'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivateCouponsActivity activity = this.activity;
    if (activity == null) {
      // Reached on a second unbind, after the first one has cleared activity.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.etCouponCode = null;
    activity.ivLock = null;
    activity.ivVerify = null;
    activity.etCode = null;
    activity.btnActivate = null;
  }
}
