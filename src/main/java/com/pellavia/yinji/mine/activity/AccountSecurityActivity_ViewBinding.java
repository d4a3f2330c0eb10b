/*
 * Binds AccountSecurityActivity's three row views into its fields. A tap on any of them goes to
 * onViewClicked through debouncing listeners. unbind clears the fields and listeners and may run
 * only once.
 */
package com.pellavia.yinji.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavia.yinji.R;

public class AccountSecurityActivity_ViewBinding implements Unbinder {
  private AccountSecurityActivity activity;

  private View icPswView;

  private View icThirdView;

  private View icCancelAccountView;

  @UiThread
  public AccountSecurityActivity_ViewBinding(AccountSecurityActivity activity) {
    // Defaults the root to the window's decor view, so the content view must already be set.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public AccountSecurityActivity_ViewBinding(AccountSecurityActivity activity, View rootView) {
    this.activity = activity;

    View view;
    // Each required lookup throws an exception naming the field and method if the id is absent
    // from the root.
    view = Utils.findRequiredView(rootView, R.id.ic_psw, "field 'icPsw' and method 'onViewClicked'");
    activity.icPsw = view;
    // Kept apart from the activity field so that unbind can still reach the view after that field
    // is nulled.
    icPswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(rootView, R.id.ic_third, "field 'icThird' and method 'onViewClicked'");
    activity.icThird = view;
    icThirdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(rootView, R.id.ic_cancel_account, "field 'icCancelAccount' and method 'onViewClicked'");
    activity.icCancelAccount = view;
    icCancelAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSecurityActivity activity = this.activity;
    // A second unbind finds activity null and throws instead of clearing twice.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.icPsw = null;
    activity.icThird = null;
    activity.icCancelAccount = null;

    // Detaching the listeners releases the anonymous classes' references to the activity.
    icPswView.setOnClickListener(null);
    icPswView = null;
    icThirdView.setOnClickListener(null);
    icThirdView = null;
    icCancelAccountView.setOnClickListener(null);
    icCancelAccountView = null;
  }
}
