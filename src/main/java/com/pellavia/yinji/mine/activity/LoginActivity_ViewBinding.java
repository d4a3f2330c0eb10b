/*
 * Binds LoginActivity's login form. It looks up each required view in a root view, assigns the
 * typed views to the activity's fields, and gives eleven views a debounced click listener that
 * forwards to target.onViewClicked, which must tell them apart by the View it receives. Each
 * clickable view is also kept in a private field so unbind can detach its listener after clearing
 * the activity's fields. The one-argument constructor takes the window's decor view as root, so
 * the content view must already be set, and unbind works once.
 */
package com.pellavia.yinji.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavia.yinji.R;
import com.pellavia.yinji.new_widget.input.PhoneInputView;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null marks a finished unbind.
   */
  private LoginActivity target;
  /**
   * These views are kept only so unbind can remove their click listeners; each is set in the
   * constructor and nulled in unbind.
   */
  private View viewLlSelect;
  private View viewBtnLogin;
  private View viewTvGetCode;
  private View viewIbSelect;
  private View viewTvFindPsw;
  private View viewTvAgreement;
  private View viewTvPrivacy;
  private View viewTvPswLogin;
  private View viewTvPwdToggle;
  private View viewIbRememberPwd;
  private View viewIvWechat;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is missing, and castView then
    // checks the class: a Button still passes as a TextView, but an ImageView at btn_login would
    // fail here.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    viewBtnLogin = view;
    // DebouncingOnClickListener drops rapid repeat taps, and its enabled flag is shared by all
    // such listeners, so a tap on another bound view right after this one is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    viewTvGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // et_phone must be the custom PhoneInputView; a plain EditText there fails the type check.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", PhoneInputView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_pwd_toggle, "field 'tvPwdToggle' and method 'onViewClicked'");
    target.tvPwdToggle = Utils.castView(view, R.id.tv_pwd_toggle, "field 'tvPwdToggle'", ImageView.class);
    viewTvPwdToggle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_select, "field 'ibSelect' and method 'onViewClicked'");
    target.ibSelect = Utils.castView(view, R.id.ib_select, "field 'ibSelect'", ImageButton.class);
    viewIbSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_find_psw, "field 'tvFindPsw' and method 'onViewClicked'");
    target.tvFindPsw = Utils.castView(view, R.id.tv_find_psw, "field 'tvFindPsw'", TextView.class);
    viewTvFindPsw = view;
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
    view = Utils.findRequiredView(source, R.id.ib_remember_pwd, "field 'ibRememberPwd' and method 'onViewClicked'");
    target.ibRememberPwd = Utils.castView(view, R.id.ib_remember_pwd, "field 'ibRememberPwd'", ImageButton.class);
    viewIbRememberPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvLoginModeSwitch is bound to tv_psw_login_text, while the click target tv_psw_login further
    // down is a separate view.
    target.tvLoginModeSwitch = Utils.findRequiredViewAsType(source, R.id.tv_psw_login_text, "field 'tvLoginModeSwitch'", TextView.class);
    target.tvLoginTitle = Utils.findRequiredViewAsType(source, R.id.tv_login_title, "field 'tvLoginTitle'", TextView.class);
    target.tvLoginSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_login_subtitle, "field 'tvLoginSubtitle'", TextView.class);
    // The containers are bound as plain View with no type check, so any layout class fits.
    target.codeContainer = Utils.findRequiredView(source, R.id.containerCodeLoginAct, "field 'codeContainer'");
    target.pwdContainer = Utils.findRequiredView(source, R.id.containerPwdLoginAct, "field 'pwdContainer'");
    target.passwordActionLayout = Utils.findRequiredView(source, R.id.passwordActionLayout, "field 'passwordActionLayout'");
    target.edtContainer = Utils.findRequiredView(source, R.id.containerEtLoginAct, "field 'edtContainer'");
    // These four views only forward clicks and have no field in the activity, so onViewClicked can
    // reach them only through the View passed in.
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    viewTvAgreement = view;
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
    view = Utils.findRequiredView(source, R.id.tv_psw_login, "method 'onViewClicked'");
    viewTvPswLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat, "method 'onViewClicked'");
    viewIvWechat = view;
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
    LoginActivity target = this.target;
    // A second call fails here, before the listener fields below, which are already null, are
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are cleared before the listeners are detached; both lists must be kept in
    // step with the constructor whenever a binding is added or removed.
    target.btnLogin = null;
    target.tvGetCode = null;
    target.etPhone = null;
    target.etCode = null;
    target.etPwd = null;
    target.tvPwdToggle = null;
    target.ibSelect = null;
    target.tvFindPsw = null;
    target.llSelect = null;
    target.ibRememberPwd = null;
    target.tvLoginModeSwitch = null;
    target.tvLoginTitle = null;
    target.tvLoginSubtitle = null;
    target.codeContainer = null;
    target.pwdContainer = null;
    target.passwordActionLayout = null;
    target.edtContainer = null;

    // Removing each listener stops later clicks from reaching the activity after unbind, and
    // nulling the field releases the view.
    viewLlSelect.setOnClickListener(null);
    viewLlSelect = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewTvGetCode.setOnClickListener(null);
    viewTvGetCode = null;
    viewIbSelect.setOnClickListener(null);
    viewIbSelect = null;
    viewTvFindPsw.setOnClickListener(null);
    viewTvFindPsw = null;
    viewTvAgreement.setOnClickListener(null);
    viewTvAgreement = null;
    viewTvPrivacy.setOnClickListener(null);
    viewTvPrivacy = null;
    viewTvPswLogin.setOnClickListener(null);
    viewTvPswLogin = null;
    viewTvPwdToggle.setOnClickListener(null);
    viewTvPwdToggle = null;
    viewIbRememberPwd.setOnClickListener(null);
    viewIbRememberPwd = null;
    viewIvWechat.setOnClickListener(null);
    viewIvWechat = null;
  }
}
