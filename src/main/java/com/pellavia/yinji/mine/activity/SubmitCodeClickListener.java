/*
 * Submits the verification code typed into the popup. The input is trimmed and, if anything
 * remains, sent with the phone number and the "UPDATE_CERT" type through
 * DeleteAccountRequest.deleteAccount. That call's callback opens the edit screen, while a blank
 * field only shows a toast.
 */
package com.pellavia.yinji.mine.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.pellavia.yinji.mine.presenter.DeleteAccountRequest;
import com.pellavia.yinji.utils.ToastUtil;

import java.util.HashMap;

/**
 * 提交验证码触发
 */
class SubmitCodeClickListener implements View.OnClickListener {
    final PhoneVerifyPopupCallback callback;
    final EditText codeInput;
    final String phone;

    SubmitCodeClickListener(PhoneVerifyPopupCallback callback,
                            EditText codeInput, String phone) {
        this.callback = callback;
        this.codeInput = codeInput;
        this.phone = phone;
    }

    @Override
    public void onClick(View v) {
        String code = codeInput.getText().toString().trim();
        // Whitespace-only input such as "  " trims to empty and is rejected without any request.
        if (!TextUtils.isEmpty(code)) {
            HashMap<String, Object> requestBody = new HashMap<>();
            requestBody.put("mobile", phone);
            requestBody.put("type", "UPDATE_CERT");
            requestBody.put("code", codeInput.getText().toString().trim());
            DeleteAccountRequest.deleteAccount(callback.activity, requestBody,
                    new SubmitCodeCallback(this));
        } else {
            ToastUtil.showToast("请输入验证码");
        }
    }
}
