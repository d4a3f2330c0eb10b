/*
 * Runs the sign-in screen, which offers three routes: an SMS code, a password, or a social
 * platform authorization. Every route needs the agreement box to be checked. Click handling and
 * the text watchers read shared flags (agreementChecked, passwordMode, loggingIn, authorizing) to
 * decide what to show, when the login button is enabled and whether to send a request. onPreInit
 * stores the launching page under the "whereGoLoginActivity" preference; each success path reads
 * it to pick the follow-up event, then clears it. Successful logins save the user into
 * UserSession, post refresh and login events, and finish the activity; back navigation is routed
 * by the same launching page.
 */
package com.pellavia.yinji.mine.activity;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pellavia.yinji.AppConstants;
import com.pellavia.yinji.MainActivity;
import com.pellavia.yinji.R;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.ScApplication;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.global.moudle.MessageEvent;
import com.pellavia.yinji.http.GlobalAuth;
import com.pellavia.yinji.mine.moudle.UserEntity;
import com.pellavia.yinji.mine.presenter.PasswordLoginApi;
import com.pellavia.yinji.mine.presenter.PhoneLoginApi;
import com.pellavia.yinji.mine.presenter.SmsCodeRequest;
import com.pellavia.yinji.mine.presenter.UserProfileApi;
import com.pellavia.yinji.new_enum.HostTab;
import com.pellavia.yinji.new_enum.LoginPlatType;
import com.pellavia.yinji.new_enum.LoginType;
import com.pellavia.yinji.new_enum.PassWordLoginStatType;
import com.pellavia.yinji.new_enum.PhoneLoginStatType;
import com.pellavia.yinji.new_enum.QQLoginStatType;
import com.pellavia.yinji.new_enum.WeBoLoginStatType;
import com.pellavia.yinji.new_enum.WebReFreshType;
import com.pellavia.yinji.new_enum.WechatLoginStatType;
import com.pellavia.yinji.new_ui.classify.SubjectChoiceLoader;
import com.pellavia.yinji.new_ui.question_bank.navigation.QuestionBankNavigator;
import com.pellavia.yinji.new_ui.web.WebActivity;
import com.pellavia.yinji.new_utils.StatEventUtils;
import com.pellavia.yinji.new_widget.input.PhoneInputView;
import com.pellavia.yinji.social.LoginCallback;
import com.pellavia.yinji.social.SocialManager;
import com.pellavia.yinji.utils.ActivityStack;
import com.pellavia.yinji.utils.BitmapBase64Utils;
import com.pellavia.yinji.utils.GenericPrefsHelper;
import com.pellavia.yinji.utils.MoneyUtils;
import com.pellavia.yinji.utils.SavedPasswordCipher;
import com.pellavia.yinji.utils.SmsUtils;
import com.pellavia.yinji.utils.ToastUtil;
import com.pellavia.yinji.utils.ViewUtils;

import auth.UserSession;
import bean.LoginEvent;
import bean.NoDataEvent;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.autosize.internal.CancelAdapt;

import org.greenrobot.eventbus.EventBus;

import share.SocialPlatform;
import model.SocialUserInfo;

/**
 * 类的用途： 登录页面
 */
public class LoginActivity extends BaseActivity implements CancelAdapt {

    /**
     * Enabled only by updateLoginButton, and only when the agreement is checked, the phone number
     * is valid and the current mode's credential is non-blank.
     */
    @BindView(R.id.btn_login)
    TextView btnLogin;

    @BindView(R.id.tv_get_code)
    TextView tvGetCode;

    @BindView(R.id.et_phone)
    PhoneInputView etPhone;

    @BindView(R.id.et_code)
    EditText etCode;

    @BindView(R.id.et_pwd)
    EditText etPwd;

    @BindView(R.id.tv_pwd_toggle)
    ImageView tvPwdToggle;

    @BindView(R.id.ib_select)
    ImageButton ibSelect;

    @BindView(R.id.tv_find_psw)
    TextView tvFindPsw;

    @BindView(R.id.ll_select)
    LinearLayout llSelect;

    @BindView(R.id.ib_remember_pwd)
    ImageButton ibRememberPwd;

    /**
     * Shows the mode-switch label, while the click that switches modes is bound to
     * R.id.tv_psw_login in onViewClicked.
     */
    @BindView(R.id.tv_psw_login_text)
    TextView tvLoginModeSwitch;

    @BindView(R.id.tv_login_title)
    TextView tvLoginTitle;

    @BindView(R.id.tv_login_subtitle)
    TextView tvLoginSubtitle;

    /**
     * switchLoginMode shows exactly one of this container and pwdContainer at a time.
     */
    @BindView(R.id.containerCodeLoginAct)
    View codeContainer;

    @BindView(R.id.containerPwdLoginAct)
    View pwdContainer;

    /**
     * Shown only in password mode, together with pwdContainer.
     */
    @BindView(R.id.passwordActionLayout)
    View passwordActionLayout;

    @BindView(R.id.containerEtLoginAct)
    View edtContainer;

    /**
     * Loaded from the "isAgree" preference in initView and written back on every toggle; it gates
     * the code request, every login route and the login button.
     */
    private boolean agreementChecked;
    /**
     * Decides which container is visible, which request the login button sends and whether
     * codeTextWatcher may auto-submit.
     */
    private boolean passwordMode;
    /**
     * Forced back to false whenever the screen leaves password mode, so the password is masked
     * again on return.
     */
    private boolean passwordVisible;
    /**
     * Toggling only changes this field and the checkbox; the preferences are written by
     * saveLoginCredentials after a successful password login.
     */
    private boolean rememberPassword;
    /**
     * Blocks a second code login while one is in flight; it is cleared on failure or onRelogin,
     * and the success path finishes the activity instead.
     */
    private boolean loggingIn;
    /**
     * Set by the social callback's onStart and cleared in onSuccess, onError and onCancel; the
     * three social login methods refuse to start while it is true.
     */
    private boolean authorizing;
    /**
     * Holds at most one resend countdown; startCountDown cancels the old one first and onDestroy
     * cancels any that is left.
     */
    private CountDownTimer countDownTimer;
    private PopupWindow popupWindow;
    /**
     * Copy of the "from" extra, used only by onBackPressed; the success paths read the preference
     * copy instead.
     */
    private String fromPage;

    /**
     * Shared by the phone, code and password fields: every edit recomputes the login button, and
     * in code mode the edit can also submit the login by itself.
     */
    private final TextWatcher codeTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateLoginButton();
            // Fires when the field that just changed reaches exactly 6 characters, e.g. the sixth
            // digit of the code; isEnabled() confirms agreement, phone and code are ready, and
            // loggingIn stops a repeat request.
            if (!passwordMode && s != null && s.length() == 6 && btnLogin.isEnabled() && !loggingIn) {
                loginByCode();
            }
        }
    };

    /**
     * On the phone field this watcher is added before codeTextWatcher, so formatting and typeface
     * updates run before the button and auto-submit check.
     */
    private final TextWatcher phoneTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Inserts grouping spaces as the user types; getPhoneText strips them again, so
            // validation and requests see digits only.
            MoneyUtils.formatPhoneInput(s, start, before, count, etPhone.getEditText(), this);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Switches between the hint typeface and bold depending on whether the field now holds
            // text.
            updatePhoneTypeface();
            updateLoginButton();
        }
    };

    /**
     * Shows a close icon as the back button and a gray subtitle, which onSubtitleClick turns into
     * a link to the password-recovery screen.
     */
    @Override
    protected void initAfterBind() {
        getBackButton().setVisibility(View.VISIBLE);
        getBackButton().setImageResource(R.mipmap.icon_close_black);
        setTitleText("");
        setSubtitleTextWithColor("帮助", getResources().getColor(R.color.gray));
        getSubtitleText().setTextSize(17);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void onPreInit() {
        super.onPreInit();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String from = bundle.getString("from");
            GenericPrefsHelper.putValue(this, "whereGoLoginActivity", from);
            fromPage = from;
        }
        ActivityStack.addActivity(this);
    }

    @Override
    protected void initData() {
        // Restores saved credentials only when the last successful password login had
        // remember-password on; otherwise the fields stay empty.
        boolean firstIsChecked = (boolean) GenericPrefsHelper.getValue(this, "isremberpwd", false);
        if (!firstIsChecked)
            return;

        rememberPassword = true;
        updateRememberState();

        // Holds the unformatted digits written by saveLoginCredentials; they are regrouped with
        // spaces before display.
        String savedAuthCode = (String) GenericPrefsHelper.getValue(this, "mobile", "");
        // The stored password is kept encrypted by SavedPasswordCipher and is decrypted here
        // before it is shown.
        String savedPwd = SavedPasswordCipher.decrypt((String) GenericPrefsHelper.getValue(this, "password", ""));
        if (!TextUtils.isEmpty(savedAuthCode)) {
            etPhone.getEditText().setText(MoneyUtils.formatPhoneNumber(savedAuthCode));
        }
        if (!TextUtils.isEmpty(savedPwd)) {
            etPwd.setText(savedPwd);
            // Puts the cursor after the restored password.
            etPwd.setSelection(savedPwd.length());
        }
        // Recomputes the button after the restored values, since both fields may now be filled.
        updateLoginButton();
    }

    @Override
    protected void initView() {
        // The agreement state survives restarts; the screen always opens in code mode, with the
        // password masked.
        agreementChecked = (boolean) GenericPrefsHelper.getValue(this, "isAgree", false);
        ibSelect.setSelected(agreementChecked);
        initPhoneInputStyle();
        bindTextWatchers();
        updateRememberState();
        switchLoginMode(false);
        updatePasswordToggleIcon();
        updateLoginButton();
    }

    @OnClick({R.id.ll_select, R.id.btn_login, R.id.tv_get_code, R.id.ib_select,
            R.id.tv_find_psw, R.id.tv_agreement, R.id.tv_privacy, R.id.tv_psw_login,
            R.id.tv_pwd_toggle, R.id.ib_remember_pwd, R.id.iv_wechat})
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        // Login, get-code and the agreement link also cover the password-recovery and privacy
        // links, the mode switch and the visibility toggle; the three navigation links and the
        // mode switch are debounced by ViewUtils.isFastClick.
        switch (view.getId()) {
            case R.id.btn_login:
                if (passwordMode) {
                    loginByPassword();
                } else {
                    loginByCode();
                }
                break;
            case R.id.tv_get_code:
                onGetCodeClicked();
                break;
            case R.id.ib_select:
                // Persisted at once, so the next launch restores the checkbox without a login.
                agreementChecked = !agreementChecked;
                ibSelect.setSelected(agreementChecked);
                GenericPrefsHelper.putValue(this, "isAgree", agreementChecked);
                updateLoginButton();
                break;
            // The row and the icon both toggle the same flag; nothing is saved until a password
            // login succeeds.
            case R.id.ll_select:
            case R.id.ib_remember_pwd:
                rememberPassword = !rememberPassword;
                updateRememberState();
                break;
            case R.id.tv_find_psw:
                if (!ViewUtils.isFastClick()) {
                    startActivityByClass(FindPwdActivity.class);
                }
                break;
            case R.id.tv_psw_login:
                if (!ViewUtils.isFastClick()) {
                    switchLoginMode(!passwordMode);
                }
                break;
            case R.id.tv_pwd_toggle:
                togglePasswordVisibility();
                break;
            case R.id.iv_wechat:
                // The agreement is checked here because loginWithWechat does not check it itself.
                if (!agreementChecked) {
                    ToastUtil.show("请先勾选协议");
                    return;
                }
                loginWithWechat();
                break;
            case R.id.tv_privacy:
                if (!ViewUtils.isFastClick()) {
                    WebActivity.startPage(this, AppConstants.PRIVACY_POLICY_URL,
                            WebReFreshType.NONE.getType(), false, "");
                }
                break;
            case R.id.tv_agreement:
                if (!ViewUtils.isFastClick()) {
                    WebActivity.startPage(this, AppConstants.USER_AGREEMENT_URL,
                            WebReFreshType.NONE.getType(), false, "");
                }
                break;
        }
    }

    /**
     * Requests a code of type "LOGIN"; the toast and the 60-second lockout start only in the
     * success callback, so a failed request leaves the get-code button usable.
     */
    private void sendVerificationCode(String phoneNumber) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", phoneNumber);
        params.put("type", "LOGIN");
        SmsCodeRequest.sendSmsCode(this, params, new SmsCodeRequest.SmsCodeCallback() {
            @Override
            public void onResult(BaseEntity<Object> entity) {
                ToastUtil.show("短信验证码已发送，请注意查收");
                startCountDown();
            }
        });
    }

    /**
     * Removes the grouping spaces, e.g. "138 1234 5678" becomes "13812345678".
     */
    private String getPhoneText() {
        return etPhone.getText().replaceAll(" ", "");
    }

    /**
     * Checks in this order: empty, then format, then agreement; the first failure shows its toast
     * and returns false.
     */
    private boolean validatePhoneAndAgreement(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtil.show("请输入您的手机号");
            return false;
        }
        if (!MoneyUtils.isPhoneNumber(phoneNumber)) {
            ToastUtil.show("请输入正确的手机号");
            return false;
        }
        if (!agreementChecked) {
            ToastUtil.show("请先勾选协议");
            return false;
        }
        return true;
    }

    /**
     * The statistics event is logged only after validation passes and the request has been issued.
     */
    private void onGetCodeClicked() {
        String phoneNumber = getPhoneText();
        if (!validatePhoneAndAgreement(phoneNumber)) {
            return;
        }
        sendVerificationCode(phoneNumber);
        StatEventUtils.logLoginPlatform(this, LoginPlatType.PHONE_LOGIN, PhoneLoginStatType.PHONE_CLICK_GET_VERIFICATION.name());
    }

    /**
     * The code watcher is attached to the password field too, so password edits also refresh the
     * button.
     */
    private void bindTextWatchers() {
        etPhone.getEditText().addTextChangedListener(phoneTextWatcher);
        etPhone.getEditText().addTextChangedListener(codeTextWatcher);
        etCode.addTextChangedListener(codeTextWatcher);
        etPwd.addTextChangedListener(codeTextWatcher);
    }

    /**
     * Counts down 60 s with 1 s ticks; the label shows whole seconds, e.g. 59000 ms remaining
     * gives "(59)".
     */
    private void startCountDown() {
        // Cancels the previous timer so two countdowns never write to the same label.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new SmsUtils.SmsCountdownTimer(60000L, 1000L) {
            @Override
            public void onCountdownTick(long millisUntilFinished) {
                // Re-disabled on each tick so the code cannot be requested again until the
                // countdown ends.
                tvGetCode.setClickable(false);
                tvGetCode.setEnabled(false);
                tvGetCode.setText("重新发送 (" + millisUntilFinished / 1000 + ")");
            }

            @Override
            public void onCountdownFinish() {
                tvGetCode.setText("重新获取");
                tvGetCode.setClickable(true);
                tvGetCode.setEnabled(true);
                // Dropping the reference on finish lets the next startCountDown and onDestroy skip
                // an already finished timer.
                cancel();
                countDownTimer = null;
            }
        }.start();
    }

    /**
     * Debounces the click first, then refuses if an authorization is in progress; if the app is
     * installed it starts login with the shared socialLoginListener, otherwise it shows a toast.
     */
    private void loginWithQq() {
        if (ViewUtils.isFastDoubleClick())
            return;

        if (authorizing) {
            ToastUtil.show("QQ正在授权中...");
            return;
        }

        StatEventUtils.logLoginPlatform(this, LoginPlatType.QQ_LOGIN, QQLoginStatType.QQ_CLICK_LOGIN.name());
        if (SocialManager.getInstance().isInstalled(this, SocialPlatform.QQ)) {
            SocialManager.getInstance().login(this, SocialPlatform.QQ, socialLoginListener);
        } else {
            showInstallHint(R.layout.view_hint_isinstall, SocialPlatform.QQ);
        }
    }

    /**
     * Same flow as loginWithQq, but it checks the in-progress flag before debouncing.
     */
    private void loginWithWechat() {
        if (authorizing) {
            ToastUtil.show("微信正在授权中...");
            return;
        }
        if (ViewUtils.isFastDoubleClick())
            return;
        StatEventUtils.logLoginPlatform(this, LoginPlatType.WECHAT_LOGIN, WechatLoginStatType.WECHAT_CLICK_LOGIN.name());
        if (SocialManager.getInstance().isInstalled(this, SocialPlatform.WECHAT)) {
            SocialManager.getInstance().login(this, SocialPlatform.WECHAT, socialLoginListener);
        } else {
            showInstallHint(R.layout.view_hint_isinstall, SocialPlatform.WECHAT);
        }
    }

    /**
     * Same flow as loginWithQq for the third social platform.
     */
    private void loginWithWeibo() {
        if (ViewUtils.isFastDoubleClick())
            return;

        if (authorizing) {
            ToastUtil.show("微博正在授权中...");
            return;
        }

        StatEventUtils.logLoginPlatform(this, LoginPlatType.WEIBO_LOGIN, WeBoLoginStatType.WEBO_CLICK_LOGIN.name());
        if (SocialManager.getInstance().isInstalled(this, SocialPlatform.WEIBO)) {
            SocialManager.getInstance().login(this, SocialPlatform.WEIBO, socialLoginListener);
        } else {
            showInstallHint(R.layout.view_hint_isinstall, SocialPlatform.WEIBO);
        }
    }

    /**
     * One listener serves all three platforms; the platform is read from the returned
     * SocialUserInfo to choose the provider key and the statistics events.
     */
    private final LoginCallback socialLoginListener = new LoginCallback() {
        @Override
        public void onSuccess(SocialUserInfo info) {
            // 用户个人信息
            if (info != null) {
                final SocialPlatform platform = info.getPlatform();
                final String uid = info.getUid();
                final String name = info.getName();
                final String gender = info.getGender();
                final String iconurl = info.getIconUrl();
                final String openid = info.getOpenId();
                final String accessToken = info.getAccessToken();
                final String unionid = info.getUnionId();

                // QQ and WeChat are matched explicitly; any other platform falls through to the
                // "WEIBO" values.
                String providerKey;
                String appIdKey;
                if (platform == SocialPlatform.QQ) {
                    providerKey = "QQ";
                    appIdKey = "YOUR_QQ_APP_ID";
                } else if (platform == SocialPlatform.WECHAT) {
                    providerKey = "WECHAT";
                    appIdKey = "YOUR_WECHAT_APP_ID";
                } else {
                    providerKey = "WEIBO";
                    appIdKey = "YOUR_WEIBO_APP_ID";
                }
                HashMap<String, Object> params = new HashMap<>();
                // The union id is preferred over the uid whenever it is non-empty, both here and
                // for "id" below.
                params.put("tel", TextUtils.isEmpty(unionid) ? uid : unionid);
                params.put("type", providerKey);
                Map<String, Object> openIdInfo = new HashMap<>();
                openIdInfo.put("openId", openid);
                openIdInfo.put("appId", appIdKey);
                params.put("openIdInfo", openIdInfo);
                // Unlike the code login, which sends true, this request asks the server not to
                // register an unknown account; a reply without user data goes to phone binding
                // below.
                params.put("registerIfNotExists", false);
                params.put("id", TextUtils.isEmpty(unionid) ? uid : unionid);
                params.put("accessToken", accessToken);
                UserProfileApi.updateUserProfile(LoginActivity.this, params, new UserProfileApi.UserProfileCallback() {
                    @Override
                    public void onResult(BaseEntity<UserEntity> entity) {
                        // The failure statistics event is logged only when the whole reply is
                        // null, not when it only lacks user data.
                        if (entity == null) {
                            if (platform == SocialPlatform.QQ) {
                                StatEventUtils.logLoginPlatform(ScApplication.getAppContext(), LoginPlatType.QQ_LOGIN, QQLoginStatType.QQ_LOGIN_FAIL.name());
                            } else if (platform == SocialPlatform.WECHAT) {
                                StatEventUtils.logLoginPlatform(ScApplication.getAppContext(), LoginPlatType.WECHAT_LOGIN, WechatLoginStatType.WECHAT_LOGIN_FAIL.name());
                            } else if (platform == SocialPlatform.WEIBO) {
                                StatEventUtils.logLoginPlatform(ScApplication.getAppContext(), LoginPlatType.WEIBO_LOGIN, WeBoLoginStatType.WEBO_LOGIN_FAIL.name());
                            }
                        }
                        // With no user returned, the authorization data is handed to
                        // BindPhoneNumberActivity so a phone number can be attached, and this
                        // screen stays open.
                        if (entity == null || entity.getObjectData(UserEntity.class) == null) {
                            ToastUtil.show("授权成功");
                            Bundle bundle = new Bundle();
                            bundle.putString("uid", uid);
                            bundle.putString("name", name);
                            bundle.putString("gender", gender);
                            bundle.putString("iconurl", iconurl);
                            bundle.putString("openid", openid);
                            bundle.putString("accessToken", accessToken);
                            bundle.putString("unionid", unionid);
                            bundle.putString("provider", providerKey);
                            bundle.putString("appId", appIdKey);

                            // 需要手机号
                            startActivityWithBundle(BindPhoneNumberActivity.class, bundle);
                        } else {
                            ToastUtil.show("登录成功");

                            if (platform == SocialPlatform.QQ) {
                                StatEventUtils.logLoginPlatform(ScApplication.getAppContext(), LoginPlatType.QQ_LOGIN, QQLoginStatType.QQ_LOGIN_SUCCESS.name());
                            } else if (platform == SocialPlatform.WECHAT) {
                                StatEventUtils.logLoginPlatform(ScApplication.getAppContext(), LoginPlatType.WECHAT_LOGIN, WechatLoginStatType.WECHAT_LOGIN_SUCCESS.name());
                            } else if (platform == SocialPlatform.WEIBO) {
                                StatEventUtils.logLoginPlatform(ScApplication.getAppContext(), LoginPlatType.WEIBO_LOGIN, WeBoLoginStatType.WEBO_LOGIN_SUCCESS.name());
                            }

                            // Repeats the steps of handleLoginSuccess, with LoginType.OTHER_LOGIN
                            // as the login type.
                            UserEntity userEntity = entity.getObjectData(UserEntity.class);
                            UserSession.INSTANCE.saveUser(userEntity);
                            EventBus.getDefault().post(new MessageEvent("refresh", "home&video&question&mine"));

                            String from = (String) GenericPrefsHelper.getValue(LoginActivity.this, "whereGoLoginActivity", "");

                            if ("InternalActivity".equals(from)) {
                                EventBus.getDefault().post(new MessageEvent("web_callback", new Gson().toJson(entity)));
                            } else {
                                if (entity.getObjectData(UserEntity.class).isHasNewUser()) {
                                    EventBus.getDefault().post(new MessageEvent("show_new_user_gift", from));
                                }
                            }
                            GenericPrefsHelper.putValue(LoginActivity.this, "whereGoLoginActivity", "");
                            SubjectChoiceLoader.INSTANCE.submitChoices(LoginActivity.this);
                            new NoDataEvent().post();
                            new LoginEvent(true, LoginType.OTHER_LOGIN).post();
                            ActivityStack.finishCurrentActivity();
                        }
                    }
                });

            }
            // Cleared as soon as the profile request is issued, not when its reply arrives.
            authorizing = false;
        }

        @Override
        public void onError(Throwable error) {
            ToastUtil.show("授权失败");
            authorizing = false;
        }

        @Override
        public void onCancel() {
            ToastUtil.show("授权取消");
            authorizing = false;
        }

        @Override
        public void onStart() {
            authorizing = true;
        }
    };

    /**
     * Leaving password mode re-masks the password and resets the toggle icon; the subtitle is
     * hidden in both modes.
     */
    private void switchLoginMode(boolean passwordMode) {
        this.passwordMode = passwordMode;
        pwdContainer.setVisibility(passwordMode ? View.VISIBLE : View.GONE);
        codeContainer.setVisibility(passwordMode ? View.GONE : View.VISIBLE);
        passwordActionLayout.setVisibility(passwordMode ? View.VISIBLE : View.GONE);
        tvLoginTitle.setText(passwordMode ? "密码登录" : "手机号登录");
        tvLoginSubtitle.setVisibility(View.GONE);
        tvLoginModeSwitch.setText(passwordMode ? "切换为验证码登录" : "切换为密码登录");
        if (!passwordMode) {
            passwordVisible = false;
            etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            updatePasswordToggleIcon();
        }
        updateLoginButton();
    }

    /**
     * Copies the code field's colors so the custom phone input matches the other fields.
     */
    private void initPhoneInputStyle() {
        TextView phoneEditText = etPhone.getEditText();
        phoneEditText.setTextColor(etCode.getCurrentTextColor());
        phoneEditText.setHintTextColor(etCode.getCurrentHintTextColor());
        updatePhoneTypeface();
    }

    /**
     * An empty field uses the code field's typeface so the hint matches; typed digits are shown in
     * bold.
     */
    private void updatePhoneTypeface() {
        EditText phoneEditText = etPhone.getEditText();
        if (TextUtils.isEmpty(phoneEditText.getText())) {
            phoneEditText.setTypeface(etCode.getTypeface());
        } else {
            phoneEditText.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    /**
     * Both views show the same state; each is null-checked before use.
     */
    private void updateRememberState() {
        if (llSelect != null) {
            llSelect.setSelected(rememberPassword);
        }
        if (ibRememberPwd != null) {
            ibRememberPwd.setSelected(rememberPassword);
        }
    }

    /**
     * Keeps the cursor where it was across the change of transformation method; a selectionEnd
     * below zero skips the restore, and larger values are clamped to the text length.
     */
    private void togglePasswordVisibility() {
        passwordVisible = !passwordVisible;
        int selectionEnd = etPwd.getSelectionEnd();
        etPwd.setTransformationMethod(passwordVisible ?
                HideReturnsTransformationMethod.getInstance() :
                PasswordTransformationMethod.getInstance());
        if (selectionEnd >= 0) {
            etPwd.setSelection(Math.min(selectionEnd, etPwd.getText().length()));
        }
        updatePasswordToggleIcon();
    }

    private void updatePasswordToggleIcon() {
        tvPwdToggle.setImageResource(passwordVisible ? R.mipmap.visible : R.mipmap.invisible);
    }

    /**
     * Example: in code mode, with the agreement checked, a valid phone and code "12", the button
     * is enabled and the password field is ignored; in password mode the code field is ignored.
     */
    private void updateLoginButton() {
        boolean phoneReady = MoneyUtils.isPhoneNumber(getPhoneText());
        boolean passwordReady = !TextUtils.isEmpty(etPwd.getText().toString().trim());
        boolean credentialReady = passwordMode ? passwordReady : !TextUtils.isEmpty(etCode.getText().toString().trim());
        btnLogin.setEnabled(agreementChecked && phoneReady && credentialReady);
    }

    /**
     * Rejects a repeat call while a request is pending, then validates phone, agreement and a
     * non-blank code before setting loggingIn.
     */
    private void loginByCode() {
        if (loggingIn) {
            return;
        }
        String phoneNumber = getPhoneText();
        String verificationCode = etCode.getText().toString().trim();
        if (!validatePhoneAndAgreement(phoneNumber)) {
            return;
        }
        if (TextUtils.isEmpty(verificationCode)) {
            ToastUtil.show("请输入验证码");
            return;
        }
        loggingIn = true;
        StatEventUtils.logLoginPlatform(this, LoginPlatType.PHONE_LOGIN, PhoneLoginStatType.PHONE_CLICK_LOGIN.name());
        HashMap<String, Object> params = new HashMap<>();
        params.put("code", verificationCode);
        params.put("tel", phoneNumber);
        // This route registers the phone number on the server if it has no account yet.
        params.put("registerIfNotExists", true);
        PhoneLoginApi.phoneLogin(this, params, new PhoneLoginApi.PhoneLoginCallback() {
            @Override
            public void onResult(BaseEntity<UserEntity> entity) {
                // A reply without user data clears the flag silently, so the user can retry by
                // editing or clicking.
                if (entity == null || entity.getObjectData(UserEntity.class) == null) {
                    loggingIn = false;
                    return;
                }
                ToastUtil.show("登录成功");
                StatEventUtils.logLoginPlatform(LoginActivity.this, LoginPlatType.PHONE_LOGIN, PhoneLoginStatType.PHONE_LOGIN_SUCCESS.name());
                handleLoginSuccess(entity, LoginType.AUTH_CODE_LOGIN);
            }

            // Handles a rejected code: the flag is cleared and the user is asked to enter the code
            // again.
            @Override
            public void onRelogin() {
                loggingIn = false;
                ToastUtil.show("验证码有误，请重新输入");
            }
        });
    }

    /**
     * Validates like loginByCode but has no in-flight guard; the password is trimmed and
     * Base64-encoded before sending.
     */
    private void loginByPassword() {
        String phoneNumber = getPhoneText();
        String password = etPwd.getText().toString().trim();
        if (!validatePhoneAndAgreement(phoneNumber)) {
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.show("请输入您的密码");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("tel", phoneNumber);
        params.put("password", BitmapBase64Utils.encodeStringToBase64(password));
        PasswordLoginApi.passwordLogin(this, params, new PasswordLoginApi.PasswordLoginCallback() {
            @Override
            public void onResult(BaseEntity<UserEntity> entity) {
                if (entity == null || entity.getObjectData(UserEntity.class) == null) {
                    return;
                }
                ToastUtil.show("登录成功");
                StatEventUtils.logLoginPlatform(LoginActivity.this, LoginPlatType.PASSWORD_LOGIN, PassWordLoginStatType.PASSWORD_LOGIN_SUCCESS.name());
                // Credentials are stored only after the server accepts them.
                saveLoginCredentials(phoneNumber, password);
                handleLoginSuccess(entity, LoginType.PASSWORD_LOGIN);
            }
        });
    }

    /**
     * Order matters: the user is saved before the refresh event so listeners see the new session,
     * and the origin key is read before it is cleared.
     */
    private void handleLoginSuccess(BaseEntity<UserEntity> entity, LoginType loginType) {
        UserEntity userEntity = entity.getObjectData(UserEntity.class);
        UserSession.INSTANCE.saveUser(userEntity);
        EventBus.getDefault().post(new MessageEvent("refresh", "home&video&question&mine"));

        String from = (String) GenericPrefsHelper.getValue(this, "whereGoLoginActivity", "");
        // A login launched from "InternalActivity" gets the whole reply as JSON through
        // "web_callback"; any other origin gets the new-user gift event only when the user is
        // flagged as new.
        if ("InternalActivity".equals(from)) {
            EventBus.getDefault().post(new MessageEvent("web_callback", new Gson().toJson(entity)));
        } else if (userEntity.isHasNewUser()) {
            EventBus.getDefault().post(new MessageEvent("show_new_user_gift", from));
        }
        // Cleared so a later login from another page does not reuse this origin.
        GenericPrefsHelper.putValue(this, "whereGoLoginActivity", "");
        SubjectChoiceLoader.INSTANCE.submitChoices(this);
        new NoDataEvent().post();
        new LoginEvent(true, loginType).post();
        ActivityStack.finishCurrentActivity();
    }

    /**
     * With remember-password off, the phone and password keys are overwritten with empty strings
     * and the flag is stored false, so initData restores nothing next time.
     */
    private void saveLoginCredentials(String phoneNumber, String password) {
        GenericPrefsHelper.putValue(ScApplication.getAppContext(), "isremberpwd", rememberPassword);
        GenericPrefsHelper.putValue(ScApplication.getAppContext(), "mobile", rememberPassword ? phoneNumber : "");
        GenericPrefsHelper.putValue(ScApplication.getAppContext(), "password", rememberPassword ? SavedPasswordCipher.encrypt(password) : "");
    }

    /**
     * Shows a toast only; layoutId is not read, and a platform outside the three known ones shows
     * nothing.
     */
    public void showInstallHint(int layoutId, SocialPlatform platform) {
        if (platform == SocialPlatform.QQ) {
            ToastUtil.show("您没有安装QQ，请先下载并安装");
        } else if (platform == SocialPlatform.WECHAT) {
            ToastUtil.show("您没有安装微信，请先下载并安装");
        } else if (platform == SocialPlatform.WEIBO) {
            ToastUtil.show("您没有安装微博，请先下载并安装");
        }
    }

    @Override
    protected void onSubtitleClick() {
        startActivityByClass(FindPwdActivity.class);
    }

    /**
     * A non-empty origin picks the exit route: the listed pages reopen MainActivity on the home
     * tab, "Oauth" calls finish() directly, and any other value uses ActivityStack; with no origin
     * the default back behavior runs.
     */
    @Override
    public void onBackPressed() {
        if (!TextUtils.isEmpty(fromPage)) {
            if ("QuestionBankHomeFragment".equals(fromPage)) {
                // Only the question-bank origin clears its pending navigator destination before
                // returning home.
                QuestionBankNavigator.clearPendingDestination(this);
            }
            if ("CourseFragment".equals(fromPage)
                    || "MineFragment".equals(fromPage)
                    || "NMineFragment".equals(fromPage)
                    || "HomeFragment".equals(fromPage)
                    || "QuestionFragment".equals(fromPage)
                    || "QuestionBankHomeFragment".equals(fromPage)
                    || "GlobalAuth".equals(fromPage)) {
                startActivityByClass(MainActivity.class);
                EventBus.getDefault().post(new MessageEvent("change_tab", HostTab.HOME_PAGE.getIndex()));
                ActivityStack.finishCurrentActivity();
            } else if ("Oauth".equals(fromPage)) {
                finish();
            } else {
                ActivityStack.finishCurrentActivity();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // A configuration change recreates the activity, so the auth state is reset only when the
        // screen is really closing.
        if (!isChangingConfigurations()) {
            GlobalAuth.resetAuth();
        }
        // Stops the countdown so no further ticks update this destroyed screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
