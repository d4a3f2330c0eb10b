/*
 * Verifies an SMS code for a phone number: it shows where the code went, runs a 60-second resend
 * countdown, and submits the entered code. The int extra "type" read in onPreInit selects the
 * flow. Type 0 calls PhoneLoginApi with registerIfNotExists=true, 1 calls
 * UserInfoApi.updateUserInfo, 2 checks a FORGET_PASSWORD code and opens FindPwdActivity, and 3
 * submits a number change and then clears the login state. A flow starts either when
 * VerificationCodeView reports the code complete or when btn_go is tapped. Successful logins save
 * the user in UserSession, post EventBus refresh events and finish every activity held in
 * ActivityStack.
 */
package com.pellavia.yinji.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pellavia.yinji.MainActivity;
import com.pellavia.yinji.R;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.ScApplication;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.global.moudle.MessageEvent;
import com.pellavia.yinji.home.utils.CookieUtils;
import com.pellavia.yinji.mine.moudle.UserEntity;
import com.pellavia.yinji.mine.presenter.DeleteAccountRequest;
import com.pellavia.yinji.mine.presenter.PhoneLoginApi;
import com.pellavia.yinji.mine.presenter.SessionRequest;
import com.pellavia.yinji.mine.presenter.SmsCodeRequest;
import com.pellavia.yinji.mine.presenter.UserInfoApi;
import com.pellavia.yinji.new_enum.HostTab;
import com.pellavia.yinji.new_enum.LoginPlatType;
import com.pellavia.yinji.new_enum.LoginType;
import com.pellavia.yinji.new_enum.PhoneLoginStatType;
import com.pellavia.yinji.new_ui.classify.SubjectChoiceLoader;
import com.pellavia.yinji.new_utils.StatEventUtils;
import com.pellavia.yinji.utils.ActivityStack;
import com.pellavia.yinji.utils.GenericPrefsHelper;
import com.pellavia.yinji.utils.LogUtils;
import com.pellavia.yinji.utils.SmsUtils;
import com.pellavia.yinji.utils.ToastUtil;
import com.pellavia.yinji.utils.ViewUtils;
import com.pellavia.yinji.widget.verification_code.VerificationCodeView;

import bean.LoginEvent;
import bean.NoDataEvent;

import java.util.HashMap;

import me.jessyan.autosize.internal.CancelAdapt;

import org.greenrobot.eventbus.EventBus;

import auth.UserSession;

/**
 * Implements AndroidAutoSize's CancelAdapt marker, so that library does not apply its
 * screen-density adaptation to this activity.
 */
public class VerifyActivity extends BaseActivity implements CancelAdapt {
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.revise)
    TextView revise;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.verificationCode)
    VerificationCodeView mVerificationCodeView;
    @BindView(R.id.tvErrorCodeTip)
    TextView tvErrorCodeTip;
    @BindView(R.id.btn_go)
    Button btnGo;

    /**
     * The inner EditText of mVerificationCodeView, captured in initView. It receives delayed
     * focus, and the btn_go handler reads the code from it instead of from getInputContent().
     */
    EditText codeEditText;

    /**
     * Stays 0 when the intent has no extras, so a launch without a bundle runs the type 0 flow.
     */
    private int type; //0、1 登录 2 找回密码 3 变更手机

    /**
     * Taken from the "phone" extra. It is used both for the display in initData and as the number
     * in every request.
     */
    private String phone;

    /**
     * Only one timer is live at a time: startCountDown cancels the old timer before replacing it,
     * and onDestroy cancels the last one.
     */
    private CountDownTimer countDownTimer;


    /**
     * Marks the entered code as rejected by switching the code cells' background to the error
     * shape and revealing the tip. onInputComplete hides the tip again on the next full entry.
     */
    private void showCodeError(){
        Drawable drawableOrigin = ContextCompat.getDrawable(getApplicationContext(), R.drawable.shape_icv_et_bg_error);
        mVerificationCodeView.setCodeEtTempStateBg(drawableOrigin);
        tvErrorCodeTip.setVisibility(View.VISIBLE);
    }


    /**
     * Requests a new SMS code. Types 0 and 1 both send LOGIN, 2 sends FORGET_PASSWORD and 3 sends
     * UPDATE_MOBILE. Any other type sends only the mobile number, with no "type" key.
     */
    private void sendVerificationCode(String tel) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", tel);
        if (type == 0) {
            map.put("type", "LOGIN");
        } else if (type == 1) {
            map.put("type", "LOGIN");
        } else if (type == 2) {
            map.put("type", "FORGET_PASSWORD");
        } else if (type == 3) {
            map.put("type", "UPDATE_MOBILE");
        }

        SmsCodeRequest.sendSmsCode(VerifyActivity.this, map, new SmsCodeRequest.SmsCodeCallback() {
            @Override
            public void onResult(BaseEntity<Object> bean) {
                // The countdown is restarted only inside onResult, so a tap on tv_time does not
                // reset the timer until the callback runs.
                startCountDown();
                ToastUtil.showToast("短信验证码已发送，请注意查收");
            }
        });
    }

    /**
     * Turns the toolbar into a close-only bar. The back arrow is INVISIBLE, so it keeps its space,
     * and a tap on the subtitle icon is handled in onSubtitleClick.
     */
    @Override
    protected void initAfterBind() {
        //隐藏返回键
        getBackButton().setVisibility(View.INVISIBLE);
        //标题置空
        setTitleText("");
        //显示x
        setSubtitleImageIcon(R.mipmap.icon_x_black);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify;
    }

    @Override
    public void onPreInit() {
        super.onPreInit();
        // Registered here so that ActivityStack.finishAll() after a successful login also closes
        // this screen, together with the other registered activities.
        ActivityStack.add(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getInt("type");
            phone = bundle.getString("phone");
        }
    }

    @Override
    protected void initData() {
        // Html.fromHtml renders the number inside a coloured font span, after a fixed +86 prefix.
        String tip = "验证码已发送至<font color='#FF743A'>+86" + phone + "</font>";
        tvPhone.setText(Html.fromHtml(tip));
    }

    @Override
    protected void initView() {
        // Type 0 and unknown types keep the layout's button text; only types 1, 2 and 3 relabel
        // it.
        if (type == 1) {
            btnGo.setText("注册");
        } else if (type == 2) {
            btnGo.setText("下一步");
        } else if (type == 3) {
            btnGo.setText("确定");
        }
        // This screen starts counting down without sending a code itself. Only later taps on
        // tv_time call sendVerificationCode.
        startCountDown();
        codeEditText = mVerificationCodeView.getEditText();

        // The switch below matches the btn_go branches. The handlers it calls also show the error
        // state when the server reports a rejected session.
        mVerificationCodeView.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {
            @Override
            public void onInputComplete() {
                tvErrorCodeTip.setVisibility(View.GONE);
                //输入完成
                String code = mVerificationCodeView.getInputContent();
                LogUtils.debug("测试 输入验证码完成");

                // Stops an empty input from reaching any request.
                if(TextUtils.isEmpty(code)){
                    ToastUtil.showToast("请输入验证码");
                    return;
                }

                switch (type) {
                    case 0:
                        registerOrLoginByCode(code);
                        break;
                    case 1:
                        loginByCode(code);
                        break;
                    case 2:
                        verifyForgotPassword(code);
                        break;
                    case 3:
                        changePhone(code);
                        break;
                    // Types outside 0 to 3 do nothing when input completes.
                    default:
                        break;

                }

            }

            @Override
            public void onInputChange() {
            }
        });

        /**
         * 延迟让输入框获取焦点
         */
        Handler handler = new Handler();
        // new Handler() binds to the calling thread's Looper, here the main thread, so focusInput
        // runs on the UI thread 500 ms later.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                focusInput(codeEditText);//输入框获取焦点
            }
        }, 500);

    }

    /**
     * Type 3 flow: sends the code with the number as "tel". On success it opens
     * PersonCentActivity, posts the new number and a refresh of "mine", and then
     * resetLoginStateAndGoHome clears the session and starts MainActivity.
     */
    private void changePhone(String code) {
        HashMap map = new HashMap();
        map.put("code", code);
        map.put("tel", phone);
        SessionRequest.sendWithSession(VerifyActivity.this, map, new SessionRequest.SessionCallback() {
            @Override
            public void onResult(BaseEntity<Object> bean) {
                ToastUtil.showToast("手机号更改成功");
                startActivityAndFinish(PersonCentActivity.class);
                EventBus.getDefault().post(new MessageEvent("phone", phone));
                EventBus.getDefault().post(new MessageEvent("refresh", "mine"));
                resetLoginStateAndGoHome();
            }

            @Override
            public void onSessionExpired() {
                // A session-expired reply is shown as a rejected code: the cells turn to the error
                // shape and the tip appears.
                showCodeError();
            }
        });
    }

    /**
     * Writes empty strings for token, userId and findYouId, and 1 for isLogin, then clears cookies
     * and starts MainActivity. Last, it posts events asking listeners to switch to the home tab,
     * refresh home and go to LoginActivity.
     */
    private void resetLoginStateAndGoHome() {
        //清除登录信息
        GenericPrefsHelper.putValue(ScApplication.getAppContext(), "token", "");
        GenericPrefsHelper.putValue(ScApplication.getAppContext(), "isLogin", 1);
        GenericPrefsHelper.putValue(ScApplication.getAppContext(), "userId", "");
        GenericPrefsHelper.putValue(ScApplication.getAppContext(), "findYouId", "");

        CookieUtils.clearCookies();
        Intent intent = new Intent(VerifyActivity.this, MainActivity.class);
        startActivity(intent);

        EventBus.getDefault().post(new MessageEvent("change_tab", HostTab.HOME_PAGE.getIndex()));
        EventBus.getDefault().post(new MessageEvent("refresh", "home"));
        EventBus.getDefault().post(new MessageEvent("goto", "LoginActivity"));
    }


    /**
     * Type 2 flow: posts the mobile number, FORGET_PASSWORD and the code through
     * DeleteAccountRequest. On success it opens FindPwdActivity with the number and type 1.
     */
    private void verifyForgotPassword(String code){
        HashMap map = new HashMap();
        map.put("mobile", phone);
        map.put("type", "FORGET_PASSWORD");
        map.put("code", code);

        DeleteAccountRequest.deleteAccount(VerifyActivity.this, map, new DeleteAccountRequest.DeleteAccountCallback() {

            @Override
            public void onResult(BaseEntity<Object> bean) {
                Bundle bundle = new Bundle();
                bundle.putString("mobile", phone);
                bundle.putInt("type", 1);
                startActivityWithBundle(FindPwdActivity.class, bundle);
            }

            @Override
            public void onSessionExpired() {
                showCodeError();
            }
        });
    }

    /**
     * Type 0 flow. The click is logged as PHONE_CLICK_LOGIN before the request, and
     * PHONE_LOGIN_SUCCESS is logged only after a non-null user arrives.
     */
    private void registerOrLoginByCode(String code) {

        StatEventUtils.logLoginPlatform(this, LoginPlatType.PHONE_LOGIN, PhoneLoginStatType.PHONE_CLICK_LOGIN.name());

        HashMap map = new HashMap();
        map.put("code", code);
        map.put("tel", phone);
        map.put("registerIfNotExists", Boolean.TRUE);
        PhoneLoginApi.phoneLogin(this, map, new PhoneLoginApi.PhoneLoginCallback() {
            @Override
            public void onResult(BaseEntity<UserEntity> userEntity) {
                // A null entity or a null payload skips every step below, so the screen stays open
                // with no message.
                if (userEntity != null && userEntity.getObjectData(UserEntity.class) != null) {
                    ToastUtil.showToast("登录成功");
                    StatEventUtils.logLoginPlatform(VerifyActivity.this, LoginPlatType.PHONE_LOGIN, PhoneLoginStatType.PHONE_LOGIN_SUCCESS.name());
                    UserEntity user = userEntity.getObjectData(UserEntity.class);
                    UserSession.INSTANCE.saveUser(user);
                    EventBus.getDefault().post(new MessageEvent("refresh", "home&video&question&mine"));

                    // The whereGoLoginActivity pref, empty by default, picks the follow-up. For
                    // InternalActivity the whole response goes out as JSON in a web_callback
                    // event. Otherwise a new user gets a show_new_user_gift event carrying that
                    // value.
                    String whereGo = (String) GenericPrefsHelper.getValue(VerifyActivity.this, "whereGoLoginActivity", "");
                    if ("InternalActivity".equals(whereGo)) {
                        EventBus.getDefault().post(new MessageEvent("web_callback", new Gson().toJson(userEntity)));
                    } else if (userEntity.getObjectData(UserEntity.class).isHasNewUser()) {
                        EventBus.getDefault().post(new MessageEvent("show_new_user_gift", whereGo));
                    }
                    SubjectChoiceLoader.INSTANCE.submitChoices(VerifyActivity.this);
                    new NoDataEvent().post();
                    new LoginEvent(true, LoginType.AUTH_CODE_LOGIN).post();
                    // Reset before finishAll, so the next login does not inherit this value.
                    GenericPrefsHelper.putValue(VerifyActivity.this, "whereGoLoginActivity", "");
                    // Closes every activity registered in ActivityStack, this one included.
                    ActivityStack.finishAll();

                }
            }

            @Override
            public void onRelogin() {
                // onRelogin is handled as a rejected code here.
                showCodeError();
            }
        });

    }


    /**
     * Type 1 flow: runs the same completion steps as registerOrLoginByCode but through
     * UserInfoApi.updateUserInfo, without registerIfNotExists and without stat logging.
     */
    private void loginByCode(String code) {
        HashMap map = new HashMap();
        map.put("code", code);
        map.put("tel", phone);
        UserInfoApi.updateUserInfo(this, map, new UserInfoApi.UserInfoCallback() {
            @Override
            public void onResult(BaseEntity<UserEntity> userEntity) {
                if (userEntity != null && userEntity.getObjectData(UserEntity.class) != null) {
                    ToastUtil.showToast("登录成功");
                    UserEntity user = userEntity.getObjectData(UserEntity.class);
                    UserSession.INSTANCE.saveUser(user);
                    EventBus.getDefault().post(new MessageEvent("refresh", "home&video&question&mine"));

                    String whereGo = (String) GenericPrefsHelper.getValue(VerifyActivity.this, "whereGoLoginActivity", "");
                    if ("InternalActivity".equals(whereGo)) {
                        EventBus.getDefault().post(new MessageEvent("web_callback", new Gson().toJson(userEntity)));
                    } else if (userEntity.getObjectData(UserEntity.class).isHasNewUser()) {
                        EventBus.getDefault().post(new MessageEvent("show_new_user_gift", whereGo));
                    }
                    SubjectChoiceLoader.INSTANCE.submitChoices(VerifyActivity.this);
                    new NoDataEvent().post();
                    new LoginEvent(true, LoginType.AUTH_CODE_LOGIN).post();
                    GenericPrefsHelper.putValue(VerifyActivity.this, "whereGoLoginActivity", "");
                    ActivityStack.finishAll();

                }
            }
        });
    }

    private void focusInput(EditText et) {
        // Both focusable flags are set first because requestFocus returns false on a view that
        // cannot take focus. Flag 0 passes no show hint to showSoftInput.
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, 0);
    }

    /**
     * 开启60秒计时
     */
    private void startCountDown() {
        // 60 000 ms in 1 000 ms ticks. The label shows whole seconds left: 59 500 ms shows 59.
        // Each call cancels the previous timer and assigns a new timer to countDownTimer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new SmsUtils.SmsCountdownTimer(60 * 1000, 1 * 1000) {
            @Override
            public void onCountdownFinish() {
                // When the countdown ends, tv_time becomes the tappable resend control, and
                // onViewClicked routes its taps to sendVerificationCode.
                tvTime.setText("重新获取");
                tvTime.setClickable(true);
                countDownTimer.cancel();
            }

            @Override
            public void onCountdownTick(long millisUntilFinished) {
                // Every tick disables tv_time, so a running countdown cannot start another send.
                tvTime.setClickable(false);
                tvTime.setText("重新发送 (" + millisUntilFinished / 1000 + ")");
            }
        };
        countDownTimer.start();
    }


    /**
     * One handler for the three views that VerifyActivity_ViewBinding wires to it.
     */
    @OnClick({R.id.revise, R.id.tv_time, R.id.btn_go})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.revise:
                // finish() only schedules the close, so the stat call after it still runs.
                finish();
                StatEventUtils.logLoginPlatform(this, LoginPlatType.PHONE_LOGIN, PhoneLoginStatType.PHONE_PHONE_CHANGE.name());
                break;
            case R.id.tv_time:
                sendVerificationCode(phone);
                StatEventUtils.logLoginPlatform(this, LoginPlatType.PHONE_LOGIN, PhoneLoginStatType.PHONE_CLICK_GET_VERIFICATION.name());
                break;
            case R.id.btn_go:
                // Only btn_go goes through this check; revise and tv_time act on every tap the
                // binding delivers.
                if (ViewUtils.isFastClick()) return;
                // Each branch reads the trimmed text of codeEditText. A tap can therefore submit
                // any non-empty input, even one that has not completed the code view.
                HashMap map = new HashMap<String, Object>();
                if (type == 1) {
                    String code = codeEditText.getText().toString().trim();
                    if(TextUtils.isEmpty(code)){
                        ToastUtil.showToast("请输入验证码");
                    }else{
                        map.put("code", code);
                        map.put("tel", phone);
                        UserInfoApi.updateUserInfo(VerifyActivity.this, map, new UserInfoApi.UserInfoCallback() {
                            @Override
                            public void onResult(BaseEntity<UserEntity> userEntity) {
                                if (userEntity != null && userEntity.getObjectData(UserEntity.class) != null) {
                                    ToastUtil.showToast("登录成功");
                                    UserEntity user = userEntity.getObjectData(UserEntity.class);
                                    UserSession.INSTANCE.saveUser(user);
                                    EventBus.getDefault().post(new MessageEvent("refresh", "home&video&question&mine"));
                                    String whereGo = (String) GenericPrefsHelper.getValue(VerifyActivity.this, "whereGoLoginActivity", "");
                                    if ("InternalActivity".equals(whereGo)) {
                                        EventBus.getDefault().post(new MessageEvent("web_callback", new Gson().toJson(userEntity)));
                                    } else if (userEntity.getObjectData(UserEntity.class).isHasNewUser()) {
                                        EventBus.getDefault().post(new MessageEvent("show_new_user_gift", whereGo));
                                    }
                                    GenericPrefsHelper.putValue(VerifyActivity.this, "whereGoLoginActivity", "");
                                    SubjectChoiceLoader.INSTANCE.submitChoices(VerifyActivity.this);
                                    new NoDataEvent().post();
                                    new LoginEvent(true, LoginType.AUTH_CODE_LOGIN).post();
                                    ActivityStack.finishAll();
                                }
                            }
                        });
                    }
                } else if (type == 2) {
                    String code = codeEditText.getText().toString().trim();
                    if(TextUtils.isEmpty(code)){
                        ToastUtil.showToast("请输入验证码");
                    }else{
                        map.put("mobile", phone);
                        map.put("type", "FORGET_PASSWORD");
                        map.put("code", code);

                        DeleteAccountRequest.deleteAccount(VerifyActivity.this, map, new DeleteAccountRequest.DeleteAccountCallback() {

                            @Override
                            public void onResult(BaseEntity<Object> bean) {
                                Bundle bundle = new Bundle();
                                bundle.putString("mobile", phone);
                                bundle.putInt("type", 1);
                                startActivityWithBundle(FindPwdActivity.class, bundle);
                            }

                            // Unlike verifyForgotPassword, this path leaves the code view
                            // unchanged on onSessionExpired.
                            @Override
                            public void onSessionExpired() {}
                        });
                    }
                } else if (type == 3) {
                    String code = codeEditText.getText().toString().trim();
                    if(TextUtils.isEmpty(code)) {
                        ToastUtil.showToast("请输入验证码");
                    }else{
                        map.put("code", code);
                        map.put("tel", phone);
                        SessionRequest.sendWithSession(VerifyActivity.this, map, new SessionRequest.SessionCallback() {
                            @Override
                            public void onResult(BaseEntity<Object> bean) {
                                ToastUtil.showToast("手机号更改成功");
                                startActivityAndFinish(PersonCentActivity.class);
                                EventBus.getDefault().post(new MessageEvent("phone", phone));
                                EventBus.getDefault().post(new MessageEvent("refresh", "mine"));
                                resetLoginStateAndGoHome();
                            }

                            // Unlike changePhone, this path leaves the code view unchanged on
                            // onSessionExpired.
                            @Override
                            public void onSessionExpired() {}
                        });
                    }
                } else {

                    // This default branch covers type 0 and every unknown type. An unknown type
                    // therefore runs the register-or-login request from the button, while the
                    // completion listener ignores it.
                    StatEventUtils.logLoginPlatform(this, LoginPlatType.PHONE_LOGIN, PhoneLoginStatType.PHONE_CLICK_LOGIN.name());
                    String code = codeEditText.getText().toString().trim();
                    if(TextUtils.isEmpty(code)){
                        ToastUtil.showToast("请输入验证码");
                    }else{
                        map.put("code", code);
                        map.put("tel", phone);
                        map.put("registerIfNotExists", Boolean.TRUE);
                        PhoneLoginApi.phoneLogin(VerifyActivity.this, map, new PhoneLoginApi.PhoneLoginCallback() {
                            @Override
                            public void onResult(BaseEntity<UserEntity> userEntity) {
                                if (userEntity != null && userEntity.getObjectData(UserEntity.class) != null) {
                                    ToastUtil.showToast("登录成功");
                                    StatEventUtils.logLoginPlatform(VerifyActivity.this, LoginPlatType.PHONE_LOGIN, PhoneLoginStatType.PHONE_LOGIN_SUCCESS.name());
                                    UserEntity user = userEntity.getObjectData(UserEntity.class);
                                    UserSession.INSTANCE.saveUser(user);
                                    EventBus.getDefault().post(new MessageEvent("refresh", "home&video&question&mine"));

                                    String whereGo = (String) GenericPrefsHelper.getValue(VerifyActivity.this, "whereGoLoginActivity", "");
                                    if ("InternalActivity".equals(whereGo)) {
                                        EventBus.getDefault().post(new MessageEvent("web_callback", new Gson().toJson(userEntity)));
                                    } else if (userEntity.getObjectData(UserEntity.class).isHasNewUser()) {
                                        EventBus.getDefault().post(new MessageEvent("show_new_user_gift", whereGo));
                                    }
                                    SubjectChoiceLoader.INSTANCE.submitChoices(VerifyActivity.this);
                                    new NoDataEvent().post();
                                    new LoginEvent(true, LoginType.AUTH_CODE_LOGIN).post();
                                    GenericPrefsHelper.putValue(VerifyActivity.this, "whereGoLoginActivity", "");
                                    ActivityStack.finishAll();

                                }
                            }

                            // Empty here, while registerOrLoginByCode shows the error state on
                            // onRelogin.
                            @Override
                            public void onRelogin() {}
                        });
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks so that onCountdownTick and onCountdownFinish do not touch tvTime
        // after destruction.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onSubtitleClick() {
        super.onSubtitleClick();
        onBackPressed();
    }
}
