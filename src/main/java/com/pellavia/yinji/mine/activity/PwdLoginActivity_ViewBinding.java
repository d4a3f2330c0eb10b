/*
 * Connects PwdLoginActivity's annotated fields and click handler to its layout. The constructor
 * looks up each required view in a source view, fills the activity fields, and gives six views a
 * debouncing listener that calls onViewClicked. It keeps each listened-to view so that unbind can
 * remove the listeners, clear the fields and drop the activity reference.
 */
package com.pellavia.yinji.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavia.yinji.R;

public class PwdLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees the null and throws.
   */
  private PwdLoginActivity target;

  /**
   * These views are kept only so unbind can detach their listeners; the two text links, the login
   * button and the find-password link have no field on the activity.
   */
  private View viewIbSelect;

  private View viewLlSelect;

  private View viewTvAgreement;

  private View viewBtnLogin;

  private View viewTvFindPsw;

  private View viewTvPrivacy;

  @UiThread
  public PwdLoginActivity_ViewBinding(PwdLoginActivity target) {
    // Without an explicit source, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PwdLoginActivity_ViewBinding(final PwdLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the quoted text names the field in that
    // error.
    target.etPhoneContainer = Utils.findRequiredView(source, R.id.etPhoneContainer, "field 'etPhoneContainer'");
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPwdContainer = Utils.findRequiredView(source, R.id.etPwdContainer, "field 'etPwdContainer'");
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    // ib_select is both a field and a click target, so it is looked up once, then cast for the
    // field and given a listener.
    view = Utils.findRequiredView(source, R.id.ib_select, "field 'ibSelect' and method 'onViewClicked'");
    target.ibSelect = Utils.castView(view, R.id.ib_select, "field 'ibSelect'", ImageButton.class);
    viewIbSelect = view;
    // The listener ignores taps that follow too closely on an earlier one and sends the others to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select, "field 'llSelect' and method 'onViewClicked'");
    target.llSelect = Utils.castView(view, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
    viewLlSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    viewTvAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_find_psw, "method 'onViewClicked'");
    viewTvFindPsw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onViewClicked'");
    viewTvPrivacy = view;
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
    PwdLoginActivity target = this.target;
    // Unbinding twice is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhoneContainer = null;
    target.etPhone = null;
    target.etPwdContainer = null;
    target.etPwd = null;
    target.ibSelect = null;
    target.llSelect = null;

    // Each listener is removed before its reference is cleared, so the views stop referring to the
    // activity.
    viewIbSelect.setOnClickListener(null);
    viewIbSelect = null;
    viewLlSelect.setOnClickListener(null);
    viewLlSelect = null;
    viewTvAgreement.setOnClickListener(null);
    viewTvAgreement = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewTvFindPsw.setOnClickListener(null);
    viewTvFindPsw = null;
    viewTvPrivacy.setOnClickListener(null);
    viewTvPrivacy = null;
  }
}
