/*
 * Finds VerifyActivity's annotated views by id, assigns them to its fields, and routes clicks on
 * revise, tv_time and btn_go to onViewClicked through DebouncingOnClickListener. The
 * single-argument constructor searches the window's decor view. unbind() clears the fields and
 * listeners; a second call throws IllegalStateException.
 */
package com.pellavia.yinji.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavia.yinji.R;
import com.pellavia.yinji.widget.verification_code.VerificationCodeView;

public class VerifyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses null to detect a repeated call.
   */
  private VerifyActivity target;

  /**
   * The three clickable views are kept so that unbind() can detach their listeners.
   */
  private View reviseView;

  private View timeView;

  private View goView;

  @UiThread
  public VerifyActivity_ViewBinding(VerifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyActivity_ViewBinding(final VerifyActivity target, View source) {
    this.target = target;

    // When the id is missing or the view has the wrong type, the lookup throws with a message
    // naming the field, so a layout mismatch fails at bind time.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    View view;
    // The description names both the field and the method, so the error for a missing view
    // mentions both.
    view = Utils.findRequiredView(source, R.id.revise, "field 'revise' and method 'onViewClicked'");
    target.revise = Utils.castView(view, R.id.revise, "field 'revise'", TextView.class);
    reviseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mVerificationCodeView = Utils.findRequiredViewAsType(source, R.id.verificationCode, "field 'mVerificationCodeView'", VerificationCodeView.class);
    target.tvErrorCodeTip = Utils.findRequiredViewAsType(source, R.id.tvErrorCodeTip, "field 'tvErrorCodeTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_go, "field 'btnGo' and method 'onViewClicked'");
    target.btnGo = Utils.castView(view, R.id.btn_go, "field 'btnGo'", Button.class);
    goView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field is released, so a second call throws without touching views that
    // were already released.
    this.target = null;

    target.tvPhone = null;
    target.revise = null;
    target.tvTime = null;
    target.mVerificationCodeView = null;
    target.tvErrorCodeTip = null;
    target.btnGo = null;

    reviseView.setOnClickListener(null);
    reviseView = null;
    timeView.setOnClickListener(null);
    timeView = null;
    goView.setOnClickListener(null);
    goView = null;
  }
}
