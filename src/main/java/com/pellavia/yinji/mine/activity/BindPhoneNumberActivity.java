/*
 * Binds a phone number to an account signed in through a third-party provider, then finishes the
 * login. onPreInit reads the provider's user data from the launching intent's extras.
 * onViewClicked then checks the phone field, the code field and the agreement box. It asks
 * SmsCodeRequest to send a login SMS code and posts the combined data through UserInfoRequest. A
 * successful bind saves the user, sends several bus events and clears the activity stack. A
 * 60-second countdown locks the resend button between code requests.
 */
package com.pellavia.yinji.mine.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import auth.UserSession;
import bean.LoginEvent;
import bean.NoDataEvent;

import com.google.gson.Gson;
import com.pellavia.yinji.AppConstants;
import com.pellavia.yinji.R;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.global.moudle.MessageEvent;
import com.pellavia.yinji.mine.moudle.UserEntity;
import com.pellavia.yinji.mine.presenter.SmsCodeRequest;
import com.pellavia.yinji.mine.presenter.UserInfoRequest;
import com.pellavia.yinji.new_enum.LoginType;
import com.pellavia.yinji.new_enum.WebReFreshType;
import com.pellavia.yinji.new_ui.classify.SubjectChoiceLoader;
import com.pellavia.yinji.new_ui.web.WebActivity;
import com.pellavia.yinji.utils.ActivityStack;
import com.pellavia.yinji.utils.GenericPrefsHelper;
import com.pellavia.yinji.utils.MoneyUtils;
import com.pellavia.yinji.utils.SmsUtils;
import com.pellavia.yinji.utils.ToastUtil;
import com.pellavia.yinji.utils.ViewUtils;

import java.util.HashMap;

import me.jessyan.autosize.internal.CancelAdapt;

import org.greenrobot.eventbus.EventBus;

/**
 * Every button in the layout routes through onViewClicked; the agreement flag and the extras
 * loaded in onPreInit are the state those clicks read.
 */
public class BindPhoneNumberActivity extends BaseActivity implements CancelAdapt {
    @BindView(R.id.et_phone)
    EditText etPhone;
    private CountDownTimer countDownTimer;
    private String uid;//用户id
    private String nickname;//用户名nickName
    private String gender;//性别
    private String iconUrl;//头像路径
    /**
     * The third-party login values from here down stay null when the launching intent carries no
     * extras. They are then sent as nulls in the bind request.
     */
    private String openId;
    private String unionId;
    private String provider;
    private String accessToken;
    private String appId;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.et_code)
    EditText etCode;
    /**
     * Starts false on every launch: the value saved under "isAgree" is written on each toggle but
     * never read back here. Both sending a code and binding refuse to run until the box is ticked.
     */
    private boolean agreed;
    @BindView(R.id.ib_select)
    ImageButton ibSelect;
    /**
     * Created anew by each showBindTipPopup call and dismissed by that popup's own button.
     */
    private PopupWindow bindTipPopup;
    @Override
    protected void initAfterBind() {
        setTitleText("");
        setSubtitleImageIcon(R.mipmap.icon_x_black);


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone_number;
    }

    /**
     * Loads the provider's profile values from the extras under lowercase keys such as "uid",
     * "iconurl" and "openid". Those keys must match the ones the launching screen used.
     */
    @Override
    public void onPreInit() {
        super.onPreInit();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            uid = bundle.getString("uid");
            nickname = bundle.getString("name");
            gender = bundle.getString("gender");
            iconUrl = bundle.getString("iconurl");
            openId=bundle.getString("openid");
            accessToken=bundle.getString("accessToken");
            unionId=bundle.getString("unionid");
            provider=bundle.getString("provider");
            appId=bundle.getString("appId");
        }
        // Registers this screen so that the ActivityStack.clearAll call after a successful bind
        // includes it.
        ActivityStack.push(this);
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        etPhone.addTextChangedListener(textWatcher);
    }
    /**
     * Hands every edit to MoneyUtils.formatPhoneInput together with the field and this watcher.
     * That formatter may add spaces to the phone number, which the click handler strips again.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            MoneyUtils.formatPhoneInput(s,start,before,count,etPhone,this);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @OnClick({R.id.tv_agreement, R.id.tv_time, R.id.ib_select, R.id.btn_bind})
    public void onViewClicked(View view) {
        // Spaces from the formatted phone field are removed, so a number shown in space-separated
        // groups is validated and sent as one run of digits.
        String phone = etPhone.getText().toString().replaceAll(" ", "");
        String code = etCode.getText().toString().replaceAll(" ", "");
        switch (view.getId()) {
            case R.id.tv_agreement:
                if (!ViewUtils.isFastClick()) {
                    WebActivity.startPage(this, AppConstants.AGREEMENT_URL, WebReFreshType.NONE.getType(), false, "");
                }
                break;
            // Requests a login SMS code. The field checks run in a fixed order: empty, then
            // invalid format, then agreement unticked. Only the first failing check shows a toast.
            case R.id.tv_time:
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast("请输入您的手机号");
                } else if (!MoneyUtils.isValidPhone(phone)) {
                    ToastUtil.showToast("请输入正确的手机号");
                } else if (!agreed) {
                    ToastUtil.showToast("请先勾选协议");

                } else {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("mobile", phone);
                    map.put("type", "LOGIN");
                    SmsCodeRequest.sendSmsCode(this, map, new SmsCodeRequest.SmsCodeCallback() {
                        @Override
                        public void onResult(BaseEntity<Object> entity) {
                            startCountDown();
                            ToastUtil.showToast("短信验证码已发送，请注意查收");

                        }
                    });
                }
                break;
            case R.id.ib_select:
                // Flips the flag, mirrors it in the button's selected state for the checkbox look,
                // and stores it in preferences.
                agreed = !agreed;
                ibSelect.setSelected(agreed);
                GenericPrefsHelper.putValue(this, "isAgree", agreed);
                break;
            case R.id.btn_bind:
                // The fast-click guard drops rapid repeat taps so that two bind requests are not
                // sent.
                if (!ViewUtils.isFastClick()) {
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtil.showToast("请输入您的手机号");
                    } else if (!MoneyUtils.isValidPhone(phone)) {
                        ToastUtil.showToast("请输入正确的手机号");
                    } else if (TextUtils.isEmpty(code)) {
                        ToastUtil.showToast("请输入您的验证码");
                    } else if (!agreed) {
                        ToastUtil.showToast("请先勾选协议");
                    } else {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("tel", phone);
                        map.put("code", code);
                        // The union id is preferred when present; with an empty or missing union
                        // id the provider uid identifies the third-party account instead.
                        map.put("id", TextUtils.isEmpty(unionId)? this.uid : unionId);
                        map.put("type", provider);
                        HashMap<String, Object> openIdInfo = new HashMap<>();
                        openIdInfo.put("openId", openId);
                        openIdInfo.put("appId", appId);
                        map.put("openIdInfo", openIdInfo);
                        map.put("accessToken", accessToken);
                        HashMap<String, Object> userInfo = new HashMap<>();
                        userInfo.put("nickname", nickname);
                        userInfo.put("avatarImageUrl", iconUrl);
                        userInfo.put("gender", gender);
                        map.put("userInfo", userInfo);
                        UserInfoRequest.loadUserInfo(this, map, new UserInfoRequest.UserInfoCallback() {
                            @Override
                            public void onResult(BaseEntity<UserEntity> entity) {
                                // Any later step runs only when the response carries a user
                                // object; a null entity or null user shows nothing and keeps the
                                // screen open.
                                if (entity != null && entity.getObjectData(UserEntity.class) != null) {
                                    ToastUtil.showToast("登录成功");
                                    UserEntity userEntity = entity.getObjectData(UserEntity.class);
                                    // The user is saved before the refresh event is posted, so
                                    // screens that reload on that event see the new login.
                                    UserSession.INSTANCE.saveUser(userEntity);
                                    EventBus.getDefault().post(new MessageEvent("refresh", "home&video&question&mine"));
                                    // The entry point stored before login decides the follow-up.
                                    // "InternalActivity" receives the whole response as JSON
                                    // through a web_callback event. Any other value gets a
                                    // new-user gift event, but only when the server marks the user
                                    // as new.
                                    String whereGo = (String) GenericPrefsHelper.getValue(BindPhoneNumberActivity.this, "whereGoLoginActivity", "");
                                    if ("InternalActivity".equals(whereGo)) {
                                        EventBus.getDefault().post(new MessageEvent("web_callback", new Gson().toJson(entity)));
                                    } else {
                                        if (entity.getObjectData(UserEntity.class).isHasNewUser()) {
                                            EventBus.getDefault().post(new MessageEvent("show_new_user_gift", whereGo));
                                        }
                                    }

                                    SubjectChoiceLoader.INSTANCE.submitChoices(BindPhoneNumberActivity.this);
                                    new LoginEvent(true, LoginType.REGISTER_LOGIN).post();
                                    new NoDataEvent().post();
                                    // The stored entry point is reset to empty so a later login is
                                    // not routed by this one.
                                    GenericPrefsHelper.putValue(BindPhoneNumberActivity.this, "whereGoLoginActivity", "");
                                    ActivityStack.clearAll();
                                }

                            }
                        });
                    }
                }
                break;
        }
    }


    /**
     * A new 60-second timer ticking once a second makes the button unclickable and shows the
     * seconds left. On finish it restores the resend text and re-enables the button.
     */
    private void startCountDown() {
        countDownTimer = new SmsUtils.SmsCountdownTimer(60 * 1000, 1000) {
            @Override
            public void onCountdownFinish() {
                tvTime.setText("重新获取");
                tvTime.setClickable(true);
                countDownTimer.cancel();
            }

            @Override
            public void onCountdownTick(long millis) {
                tvTime.setClickable(false);
                // Integer division floors the remaining milliseconds: 59,400 ms shows "59S".
                tvTime.setText((millis / 1000) + "S");
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onSubtitleClick() {
        super.onSubtitleClick();
        finish();


    }
    /**
     * Shows a centred 302 dp tip saying the number is already bound to the given provider. It dims
     * the window while the tip is open and restores it on dismiss.
     */
    public void showBindTipPopup(int layId, String provider){
        ViewUtils.setBackgroundAlpha(this,0.2f);
        View contentView = LayoutInflater.from(this).inflate(layId, null, false);
        ImageView iv_icon=contentView.findViewById(R.id.iv_icon);
        TextView tv_describe=contentView.findViewById(R.id.tv_describe);
        TextView tv_know=contentView.findViewById(R.id.tv_know);

        iv_icon.setVisibility(View.GONE);
        // Only the three provider values "qq4app", "weixin4app" and "weibo4app" produce text; any
        // other provider leaves the tip empty.
        String tip="";
        if("qq4app".equals(provider)){
            tip="该手机号已经绑定QQ，\n请到APP内解绑";
        }else if("weixin4app".equals(provider)){
            tip="该手机号已经绑定微信，\n请到APP内解绑";
        }else if("weibo4app".equals(provider)){
            tip="该手机号已经绑定微博，\n请到APP内解绑";
        }

        tv_describe.setText(tip);


        tv_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindTipPopup.dismiss();
            }
        });


        // The final true makes the popup focusable, so outside touches and back dismiss it. The
        // -60 dp offset raises it above the exact centre.
        bindTipPopup = new PopupWindow(contentView, ViewUtils.dpToPx(302), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        bindTipPopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, -ViewUtils.dpToPx(60));
        // Every dismissal path, the button or an outside touch, goes through this listener, so the
        // 0.2 background alpha is always reset to 1.0.
        bindTipPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ViewUtils.setBackgroundAlpha(BindPhoneNumberActivity.this, 1.0f);
            }
        });

    }
}
