/*
 * Handles the confirm button in the phone-verification popup. A blank code is rejected. Otherwise
 * the phone number, the fixed type "UPDATE_CERT" and the trimmed code go to
 * ForgetPasswordPresenter.verifyCode, with a ConfirmResultCallback that reads this listener's
 * callback on success.
 */
package com.pellavia.yinji.mine.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.pellavia.yinji.mine.presenter.ForgetPasswordPresenter;
import com.pellavia.yinji.utils.ToastUtil;

import java.util.HashMap;

class ConfirmClickListener implements View.OnClickListener {
    final PhoneVerifyCallback callback;
    final EditText codeInput;
    final String mobile;

    ConfirmClickListener(PhoneVerifyCallback callback, EditText text, String s) {
        this.callback = callback;
        codeInput = text;
        mobile = s;
    }

    @Override
    public void onClick(View v) {
        // Trimming first means whitespace-only input counts as empty, so a toast is shown and no
        // request is sent.
        if (TextUtils.isEmpty(codeInput.getText().toString().trim())) {
            ToastUtil.showToast("请输入验证码");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("type", "UPDATE_CERT");
        params.put("code", codeInput.getText().toString().trim());
        ForgetPasswordPresenter.verifyCode(callback.activity, params, new ConfirmResultCallback(this));
    }
}
