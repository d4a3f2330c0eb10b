/*
 * Binds AboutUsActivity's version label, logo and two policy rows from a root view into its
 * fields. Taps on both rows go to onPolicyClicked through debouncing click listeners. unbind
 * undoes this once, and a second call throws.
 */
package com.pellavia.yinji.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavia.yinji.R;

public class AboutUsActivity_ViewBinding implements Unbinder {
  private AboutUsActivity activity;

  private View icAgreementView;

  private View icPrivacyView;

  @UiThread
  public AboutUsActivity_ViewBinding(AboutUsActivity activity) {
    // Uses the window's decor view as the root, so the layout must already be set when this runs.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public AboutUsActivity_ViewBinding(AboutUsActivity activity, View rootView) {
    this.activity = activity;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or belongs
    // to another view type.
    activity.tvVersion = Utils.findRequiredViewAsType(rootView, R.id.tv_version, "field 'tvVersion'", TextView.class);
    activity.imgIcon = Utils.findRequiredViewAsType(rootView, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    View view;
    view = Utils.findRequiredView(rootView, R.id.ic_agreement, "field 'icAgreement' and method 'onPolicyClicked'");
    activity.icAgreement = view;
    // A separate reference is kept so that unbind can clear the listener after the activity's
    // field is nulled.
    icAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onPolicyClicked(v);
      }
    });
    view = Utils.findRequiredView(rootView, R.id.ic_privacy, "field 'icPrivacy' and method 'onPolicyClicked'");
    activity.icPrivacy = view;
    icPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onPolicyClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutUsActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.tvVersion = null;
    activity.imgIcon = null;
    activity.icAgreement = null;
    activity.icPrivacy = null;

    // Removing the listeners drops their references to the activity.
    icAgreementView.setOnClickListener(null);
    icAgreementView = null;
    icPrivacyView.setOnClickListener(null);
    icPrivacyView = null;
  }
}
