/*
 * Starts a phone-number change by requesting an SMS code for a new number. A click on the get-code
 * button checks that the field is non-empty and valid. It then sends an UPDATE_MOBILE code
 * request. When the request reports a result, it opens VerifyActivity with type 3 and the number.
 */
package com.pellavia.yinji.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellavia.yinji.R;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.mine.presenter.SmsCodeRequest;
import com.pellavia.yinji.utils.MoneyUtils;
import com.pellavia.yinji.utils.ToastUtil;

import java.util.HashMap;

import me.jessyan.autosize.internal.CancelAdapt;

public class ChangePhoneActivity extends BaseActivity implements CancelAdapt {
    @BindView(R.id.et_phone)
    EditText etPhone;

    @Override
    protected void initAfterBind() {
        setTitleText("更改手机号");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_phone;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }


    @OnClick(R.id.btn_get_code)
    public void onViewClicked(View view) {
        // No formatter is attached to this field, so the raw text is validated and sent as typed,
        // spaces included.
        String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast("请输入您的手机号");
        } else {
            if (MoneyUtils.isValidPhone(phone)) {
                sendSmsCode(phone);
            } else {
                ToastUtil.showToast("请输入正确的手机号");
            }
        }
    }

    /**
     * The phone value is captured by the callback and passed on to the verification screen. The
     * screen opens only after SmsCodeRequest reports a result.
     */
    private void sendSmsCode(String phone) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("type", "UPDATE_MOBILE");
        SmsCodeRequest.sendSmsCode(this, map, new SmsCodeRequest.SmsCodeCallback() {
            @Override
            public void onResult(BaseEntity<Object> entity) {
                ToastUtil.showToast("短信验证码已发送，请注意查收");
                Bundle bundle = new Bundle();
                // The verification screen receives type 3 under "type" and the number under
                // "phone".
                bundle.putInt("type", 3);
                bundle.putString("phone", phone);
                startActivityWithBundle(VerifyActivity.class, bundle);

            }
        });
    }
}
