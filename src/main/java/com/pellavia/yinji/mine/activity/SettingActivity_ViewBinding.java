/*
 * Connects SettingActivity's @BindView fields and its @OnClick method to real views. The
 * constructor finds each required view under the source view, stores it on the target, and
 * installs a DebouncingOnClickListener that forwards clicks to onViewClicked. Clickable views are
 * also kept in this object's own fields so unbind can detach them. unbind clears the target's
 * fields and all six listeners, and any later call throws IllegalStateException.
 */
package com.pellavia.yinji.mine.activity;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavia.yinji.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View aboutUsView;
  private View generalView;
  private View addressView;
  private View personalInfoView;
  private View accountSecurityView;

  private View logoutView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a Switch. The quoted
    // string names the field in that error.
    target.swPush = Utils.findRequiredViewAsType(source, R.id.swPush, "field 'swPush'", Switch.class);

    View view = Utils.findRequiredView(source, R.id.ic_about_us, "field 'icAboutUs' and method 'onViewClicked'");
    target.icAboutUs = view;
    aboutUsView = view;
    // The switch is not in the @OnClick id list and gets no listener here. Its click handling is
    // set in initView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });

    view = Utils.findRequiredView(source, R.id.ic_general, "field 'icGeneral' and method 'onViewClicked'");
    target.icGeneral = view;
    generalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });

    view = Utils.findRequiredView(source, R.id.ic_address, "field 'icAddress' and method 'onViewClicked'");
    target.icAddress = view;
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });

    view = Utils.findRequiredView(source, R.id.ic_personal_info, "field 'icPersonalInfo' and method 'onViewClicked'");
    target.icPersonalInfo = view;
    personalInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });

    view = Utils.findRequiredView(source, R.id.ic_account_security, "field 'icAccountSecurity' and method 'onViewClicked'");
    target.icAccountSecurity = view;
    accountSecurityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });

    // btnLogout has a click method but no field, so only this binding holds a reference to it.
    view = Utils.findRequiredView(source, R.id.btnLogout, "method 'onViewClicked'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // target is nulled first, so a repeated unbind fails fast instead of touching views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swPush = null;
    target.icAboutUs = null;
    target.icGeneral = null;
    target.icAddress = null;
    target.icPersonalInfo = null;
    target.icAccountSecurity = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views stop
    // referencing the activity.
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    generalView.setOnClickListener(null);
    generalView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    personalInfoView.setOnClickListener(null);
    personalInfoView = null;
    accountSecurityView.setOnClickListener(null);
    accountSecurityView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
