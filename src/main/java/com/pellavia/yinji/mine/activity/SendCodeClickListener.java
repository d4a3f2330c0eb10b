/*
 * Handles taps on the popup's time label by requesting an SMS code for the user's phone. The label
 * stays tappable until the countdown starts.
 */
package com.pellavia.yinji.mine.activity;

import android.view.View;
import android.widget.TextView;

import com.pellavia.yinji.mine.presenter.SmsCodeRequest;

import java.util.HashMap;

/**
 * 获取验证码触发
 */
class SendCodeClickListener implements View.OnClickListener {
    final PhoneVerifyPopupCallback callback;
    final String phone;
    final TextView timeView;

    SendCodeClickListener(PhoneVerifyPopupCallback callback, String phone, TextView timeView) {
        this.callback = callback;
        this.phone = phone;
        this.timeView = timeView;
    }

    @Override
    public void onClick(View v) {
        HashMap<String, Object> requestBody = new HashMap<>();
        requestBody.put("mobile", phone);
        // The same "UPDATE_CERT" type goes out again with the submitted code, so both requests
        // carry the same purpose value.
        requestBody.put("type", "UPDATE_CERT");
        SmsCodeRequest.sendSmsCode(callback.activity, requestBody, new SendCodeCallback(this));
    }
}
