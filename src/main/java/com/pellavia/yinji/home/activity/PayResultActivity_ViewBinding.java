/*
 * Connects PayResultActivity's annotated view fields to views looked up by id under a root view,
 * and routes share-button clicks to onViewClicked through a debouncing listener. The constructor
 * does all the binding; unbind clears those fields and the click listener. unbind works only once,
 * because a second call finds target null and throws.
 */
package com.pellavia.yinji.home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavia.yinji.R;
import com.pellavia.yinji.widget.GroupSelectLayout;

public class PayResultActivity_ViewBinding implements Unbinder {
  private PayResultActivity target;

  private View shareView;

  @UiThread
  public PayResultActivity_ViewBinding(PayResultActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has the wrong type; the quoted
    // text names the field in that error.
    target.tvPayOk = Utils.findRequiredViewAsType(source, R.id.tv_pay_ok, "field 'tvPayOk'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.gsl = Utils.findRequiredViewAsType(source, R.id.gsl, "field 'gsl'", GroupSelectLayout.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    View view;
    // The share view is looked up once, cast for the field and kept in shareView so that unbind
    // can detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onViewClicked'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", Button.class);
    shareView = view;
    // The debouncing listener drops clicks that come in quick succession, so repeated taps call
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a later unbind fail fast instead of nulling fields twice.
    this.target = null;

    target.tvPayOk = null;
    target.viewLine = null;
    target.gsl = null;
    target.ivClose = null;
    target.btnShare = null;

    shareView.setOnClickListener(null);
    shareView = null;
  }
}
