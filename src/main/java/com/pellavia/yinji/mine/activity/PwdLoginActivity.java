/*
 * Password login screen: it reads a phone number and password, checks them locally, sends them to
 * PasswordLoginApi, and acts only when the response carries a user. On success it saves the
 * session, posts refresh and login events, and stores or clears the remembered credentials.
 * initData fills the form from the GenericPrefsHelper keys "isremberpwd", "mobile" and "password",
 * which the success path writes. onViewClicked handles all taps and toggles the two checkbox
 * flags, isAgreed and rememberPwd, that the login path reads. isAgreed starts false and is never
 * loaded from storage, so the agreement box must be ticked on each visit before login proceeds.
 */
package com.pellavia.yinji.mine.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import auth.UserSession;
import bean.LoginEvent;
import bean.NoDataEvent;

import com.google.gson.Gson;
import com.pellavia.yinji.AppConstants;
import com.pellavia.yinji.R;
import com.pellavia.yinji.home.activity.InternalActivity;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.ScApplication;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.global.moudle.MessageEvent;
import com.pellavia.yinji.mine.moudle.UserEntity;
import com.pellavia.yinji.mine.presenter.PasswordLoginApi;
import com.pellavia.yinji.new_enum.LoginPlatType;
import com.pellavia.yinji.new_enum.LoginType;
import com.pellavia.yinji.new_enum.PassWordLoginStatType;
import com.pellavia.yinji.new_ui.classify.SubjectChoiceLoader;
import com.pellavia.yinji.new_utils.StatEventUtils;
import com.pellavia.yinji.utils.ActivityStack;
import com.pellavia.yinji.utils.BitmapBase64Utils;
import com.pellavia.yinji.utils.GenericPrefsHelper;
import com.pellavia.yinji.utils.MoneyUtils;
import com.pellavia.yinji.utils.SavedPasswordCipher;
import com.pellavia.yinji.utils.ToastUtil;
import com.pellavia.yinji.utils.ViewUtils;

import java.util.HashMap;

import me.jessyan.autosize.internal.CancelAdapt;

import org.greenrobot.eventbus.EventBus;

public class PwdLoginActivity extends BaseActivity implements CancelAdapt {


    private final static String TAG = "PwdLoginActivity";
    @BindView(R.id.etPhoneContainer)
    View etPhoneContainer;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.etPwdContainer)
    View etPwdContainer;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.ib_select)
    ImageButton ibSelect;
    @BindView(R.id.ll_select)
    LinearLayout llSelect;
    /**
     * Starts false and changes only when ib_select is tapped; the login branch stops with a toast
     * while it is false.
     */
    private boolean isAgreed;//同意协议的选择

    /**
     * Sends every edit of the phone field to MoneyUtils.formatPhoneInput. The field can therefore
     * show spaces, which the login branch removes before validating.
     */
    private TextWatcher phoneTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            MoneyUtils.formatPhoneInput(s, start, before, count, etPhone, this);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    /**
     * Makes the field focusable, including in touch mode, and focuses it before asking
     * InputMethodManager for the soft keyboard, because showSoftInput acts on the focused view;
     * flags 0 requests the default behaviour.
     */
    private void showKeyboard(EditText editText) {
        //设置可获得焦点
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        //请求获得焦点
        editText.requestFocus();
        //调用系统输入法
        InputMethodManager inputManager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, 0);
    }

    @Override
    protected void initAfterBind() {

        // The back arrow is hidden; the screen is closed through the subtitle icon, which
        // onSubtitleClick handles.
        getBackButton().setVisibility(View.INVISIBLE);
        setTitleText("");
        setSubtitleImageIcon(R.mipmap.icon_x_black);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pwd_login;
    }

    @Override
    public void onPreInit() {
        super.onPreInit();
        // Registers this screen so that the ActivityStack.clearStack call after a successful login
        // includes it.
        ActivityStack.addActivity(this);
    }

    @Override
    protected void initData() {

        // The stored flag defaults to false, so on a first run the form starts empty and the
        // remember box is not selected.
        Boolean isRemeber = (Boolean) GenericPrefsHelper.getValue(this, "isremberpwd", false);

        if (isRemeber) {
            // 获取保存的手机号和密码
            rememberPwd = true;
            llSelect.setSelected(rememberPwd);//选中

            // The stored phone has no spaces; formatPhone puts it in the same display form the
            // text watcher produces.
            String savePhone = (String) GenericPrefsHelper.getValue(this, "mobile", "");
            etPhone.setText(MoneyUtils.formatPhone(savePhone));
            // The stored password is SavedPasswordCipher output written by the success path, so it
            // is decrypted before it is shown.
            String savePwd = SavedPasswordCipher.decrypt((String) GenericPrefsHelper.getValue(this, "password", ""));
            etPwd.requestFocus();
            etPwd.setText(savePwd);
            // Puts the cursor after the last character of the restored password.
            etPwd.setSelection(savePwd.length());
        }

    }

    @Override
    protected void initView() {
        // Both input containers get the same background colour with a 28f corner radius.
        ViewUtils.setCornerBackground(etPhoneContainer, "#F4F6FA", 28f);
        ViewUtils.setCornerBackground(etPwdContainer, "#F4F6FA", 28f);

        etPhone.addTextChangedListener(phoneTextWatcher);
        //延迟显示键盘
        Handler handler = new Handler();
        // The keyboard is opened 500 ms later rather than during view setup, and it opens on the
        // phone field.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard(etPhone);
            }
        }, 500);
    }

    @Override
    protected void onSubtitleClick() {
        super.onSubtitleClick();
        // The subtitle icon acts as the close button.
        finish();
    }

    @OnClick({R.id.btn_login, R.id.tv_find_psw, R.id.ib_select, R.id.ll_select,
            R.id.tv_agreement, R.id.tv_privacy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_select: {
                // Flips the agreement flag, updates the checkbox image and writes the new value
                // under "isAgree".
                isAgreed = isAgreed ? false : true;
                ibSelect.setSelected(isAgreed);
                GenericPrefsHelper.putValue(this, "isAgree", isAgreed);
                break;
            }
            case R.id.tv_agreement: {
                // isRapidClick suppresses repeated taps so the agreement page does not open twice.
                if (!ViewUtils.isRapidClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "用户协议");
                    bundle.putString("url", AppConstants.userAgreementUrl);
                    startActivityWithBundle(InternalActivity.class, bundle);
                }
                break;
            }
            case R.id.tv_privacy: {
                if (!ViewUtils.isRapidClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "隐私政策");
                    bundle.putString("url", AppConstants.privacyPolicyUrl);
                    startActivityWithBundle(InternalActivity.class, bundle);
                }
                break;
            }
            case R.id.btn_login: {
                //判断手机号，密码是否合法
                String phone = etPhone.getText().toString().replaceAll(" ", "");
                String pwd = etPwd.getText().toString().trim();


                // The checks run in a fixed order: empty phone, phone format, empty password, then
                // agreement. The first one that fails shows its toast and returns without a
                // request.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast("请输入您的手机号");
                    return;
                }
                if (!MoneyUtils.isValidPhone(phone)) {
                    ToastUtil.showToast("请输入正确的手机号");
                    return;
                }

                if (TextUtils.isEmpty(pwd)) {
                    ToastUtil.showToast("请输入您的密码");
                    return;
                }

                if (!isAgreed) {
                    ToastUtil.showToast("请先勾选协议");
                    return;
                }

                HashMap<String, String> map = new HashMap<>();
                map.put("tel", phone);
                // The phone goes under "tel"; the trimmed password is Base64-encoded before it
                // goes under "password".
                map.put("password", BitmapBase64Utils.encodeStringToBase64(pwd));

                PasswordLoginApi.passwordLogin(this, map, new PasswordLoginApi.PasswordLoginCallback() {
                    @Override
                    public void onResult(BaseEntity<UserEntity> response) {
                        // Success requires a non-null response whose UserEntity is also non-null;
                        // in any other case the callback does nothing, so the user stays on this
                        // screen.
                        if (response != null && response.getObjectData(UserEntity.class) != null) {
                            ToastUtil.showToast("登录成功");
                            StatEventUtils.logLoginPlatform(PwdLoginActivity.this, LoginPlatType.PASSWORD_LOGIN, PassWordLoginStatType.PASSWORD_LOGIN_SUCCESS.name());

                            UserEntity userEntity = response.getObjectData(UserEntity.class);
                            UserSession.INSTANCE.saveUser(userEntity);
                            //发送消息，刷新首页、看片、题库、我的页面
                            EventBus.getDefault().post(new MessageEvent("refresh", "home&video&question&mine"));

                            // "whereGoLoginActivity" holds the caller recorded elsewhere. For
                            // "InternalActivity" the whole response is sent back as JSON; for any
                            // other caller, a new user gets the gift event with that caller value.
                            String action = (String) GenericPrefsHelper.getValue(PwdLoginActivity.this, "whereGoLoginActivity", "");
                            if ("InternalActivity".equals(action)) {
                                //发送web_callback
                                EventBus.getDefault().post(new MessageEvent("web_callback", new Gson().toJson(response)));
                            } else if (response.getObjectData(UserEntity.class).isHasNewUser()) {//登录弹窗领取提示
                                EventBus.getDefault().post(new MessageEvent("show_new_user_gift", action));
                            }
                            //清空上一次的内容
                            GenericPrefsHelper.putValue(PwdLoginActivity.this, "whereGoLoginActivity", "");

                            //登录上传
                            SubjectChoiceLoader.INSTANCE.submitChoices(PwdLoginActivity.this);
                            // NoDataEvent and a LoginEvent tagged PASSWORD_LOGIN are posted after
                            // the session is saved, so listeners that react to them can read the
                            // new user.
                            new NoDataEvent().post();
                            new LoginEvent(true, LoginType.PASSWORD_LOGIN).post();

                            // 如果勾选了记住密码
                            if (rememberPwd) {
                                //存储用户信息到本地
                                GenericPrefsHelper.putValue(ScApplication.getAppContext(), "isremberpwd", true);
                                // The space-free phone is stored, and the password is stored only
                                // as SavedPasswordCipher.encrypt output, which initData reverses.
                                // The application context is used for these writes.
                                GenericPrefsHelper.putValue(ScApplication.getAppContext(), "mobile", phone);
                                GenericPrefsHelper.putValue(ScApplication.getAppContext(), "password", SavedPasswordCipher.encrypt(pwd));

                            } else {
                                //清除本地保存的用户信息
                                GenericPrefsHelper.putValue(ScApplication.getAppContext(), "isremberpwd", false);
                                // Clearing all three keys means the next initData leaves the form
                                // empty.
                                GenericPrefsHelper.putValue(ScApplication.getAppContext(), "mobile", "");
                                GenericPrefsHelper.putValue(ScApplication.getAppContext(), "password", "");
                            }

                            // Runs last, after the session, events and stored credentials are all
                            // written.
                            ActivityStack.clearStack();
                        }
                    }
                });

                break;
            }
            case R.id.ll_select: {
                // Only changes the flag and checkbox; nothing is written until the next successful
                // login reads it.
                rememberPwd = !rememberPwd;
                llSelect.setSelected(rememberPwd);
                break;
            }
            case R.id.tv_find_psw: {
                if (!ViewUtils.isRapidClick()) {
                    startActivityByClass(FindPwdActivity.class);
                }
                break;
            }
            default:
                break;
        }
    }


    /**
     * Boxed flag starting false; initData sets it to true when a remembered login exists.
     */
    private Boolean rememberPwd = false;//勾选记住密码
}
