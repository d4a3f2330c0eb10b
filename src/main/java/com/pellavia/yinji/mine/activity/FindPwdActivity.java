/*
 * Runs the forgotten-password flow in one of two modes, chosen by the "type" extra that onPreInit
 * reads before initView lays out the screen. When type is 1, go() checks the two new-password
 * fields, sends the stored mobile with the new password through PasswordChangeRequest, and opens
 * PwdLoginActivity from the callback. Any other type, including a missing extra, keeps the phone
 * row: go() checks the phone number, requests a FORGET_PASSWORD SMS code, and opens VerifyActivity
 * with type 2 and the phone. Rows and divider lines are shown or hidden per mode, so each mode
 * only reads the fields it shows.
 */
package com.pellavia.yinji.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellavia.yinji.R;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.mine.presenter.PasswordChangeRequest;
import com.pellavia.yinji.mine.presenter.SmsCodeRequest;
import com.pellavia.yinji.utils.MoneyUtils;
import com.pellavia.yinji.utils.ToastUtil;
import com.pellavia.yinji.utils.ViewUtils;

import java.util.HashMap;

import me.jessyan.autosize.internal.CancelAdapt;

public class FindPwdActivity extends BaseActivity implements CancelAdapt {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.view_line1)
    View viewLine1;
    @BindView(R.id.et_pwd1)
    EditText etPwd1;
    @BindView(R.id.ll_pwd1)
    LinearLayout llPwd1;
    @BindView(R.id.view_line2)
    View viewLine2;
    @BindView(R.id.et_pwd2)
    EditText etPwd2;
    @BindView(R.id.ll_pwd2)
    LinearLayout llPwd2;
    @BindView(R.id.view_line3)
    View viewLine3;
    @BindView(R.id.btn_go)
    Button btnGo;

    /**
     * Only 1 selects the password mode; with no extras it stays 0 and the phone mode is used.
     */
    private int type; // 1、修改密码
    private String code;
    private String mobile;

    @Override
    protected void initAfterBind() {
        setTitleText("忘记密码");
    }

    @Override
    public void onPreInit() {
        super.onPreInit();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            type = extras.getInt("type");
            code = extras.getString("code");
            // Sent as "tel" in the password-change request, so it stays null when the activity
            // starts without extras.
            mobile = extras.getString("mobile");
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Reads type, so it depends on onPreInit having already run; the layout's default
        // visibility is left as is for the phone mode.
        if (type == 1) { // 修改密码
            llPhone.setVisibility(View.GONE);
            viewLine1.setVisibility(View.GONE);
            llPwd1.setVisibility(View.VISIBLE);
            viewLine2.setVisibility(View.VISIBLE);
            llPwd2.setVisibility(View.VISIBLE);
            viewLine3.setVisibility(View.VISIBLE);
            btnGo.setText("完成");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_pwd;
    }

    @OnClick(R.id.btn_go)
    public void go() {
        // Ignores the tap when ViewUtils.isFastClick returns true, before any field is read.
        if (ViewUtils.isFastClick()) {
            return;
        }
        if (type == 1) { // 修改密码
            String pwd1 = etPwd1.getText().toString().trim();
            String pwd2 = etPwd2.getText().toString().trim();
            if (TextUtils.isEmpty(pwd1)) {
                ToastUtil.showToast("请输入您的新密码");
                return;
            }
            // Only the lower bound is checked here; "abc123" (6 chars) stops at this step, and any
            // further rule is left to MoneyUtils.isValidPassword.
            if (pwd1.length() < 8) {
                ToastUtil.showToast("用户密码必须为8-20位且字母加数字组合");
                return;
            }
            if (!MoneyUtils.isValidPassword(pwd1)) {
                ToastUtil.showToast("用户密码必须为8-20位且字母加数字组合");
                return;
            }
            if (TextUtils.isEmpty(pwd2)) {
                ToastUtil.showToast("请再次输入您的新密码");
                return;
            }
            if (pwd2.length() < 8) {
                ToastUtil.showToast("用户密码必须为8-20位且字母加数字组合");
                return;
            }
            if (!MoneyUtils.isValidPassword(pwd2)) {
                ToastUtil.showToast("用户密码必须为8-20位且字母加数字组合");
                return;
            }
            // Compares the trimmed values, so " abc12345" and "abc12345" count as equal and the
            // trimmed pwd1 is what gets sent.
            if (!pwd1.equals(pwd2)) {
                ToastUtil.showToast("两次密码不一致");
                return;
            }
            HashMap<String, Object> map = new HashMap<>();
            map.put("tel", mobile);
            map.put("newPassword", pwd1);
            PasswordChangeRequest.changePassword(this, map, new PasswordChangeRequest.PasswordChangeCallback() {
                @Override
                public void onResult(BaseEntity<Object> response) {
                    ToastUtil.showToast("密码修改成功");
                    // onResult does not look at the response; it toasts and moves to
                    // PwdLoginActivity.
                    startActivityByClass(PwdLoginActivity.class);
                }
            });
        } else {
            // Final because the SMS callback in requestSmsCode captures the same value.
            final String phone = etPhone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.showToast("请输入您的手机号");
                return;
            }
            if (!MoneyUtils.isValidPhone(phone) && !MoneyUtils.isValidPhone(phone)) {
                ToastUtil.showToast("请输入正确的手机号");
                return;
            }
            requestSmsCode(phone);
        }
    }

    /**
     * Sends the phone under "mobile" but passes it on to VerifyActivity under "phone", together
     * with type 2, once the callback fires.
     */
    private void requestSmsCode(final String phone) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("type", "FORGET_PASSWORD");
        SmsCodeRequest.sendSmsCode(this, map, new SmsCodeRequest.SmsCodeCallback() {
            @Override
            public void onResult(BaseEntity<Object> response) {
                ToastUtil.showToast("短信验证码已发送，请注意查收");
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                bundle.putString("phone", phone);
                startActivityWithBundle(VerifyActivity.class, bundle);
            }
        });
    }
}
