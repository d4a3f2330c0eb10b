/*
 * When the SMS code request returns, it tells the user the code was sent. It then starts the
 * 60-second resend countdown on the time label, which it reaches through the listener that made
 * the request.
 */
package com.pellavia.yinji.mine.activity;

import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.mine.presenter.SmsCodeRequest;
import com.pellavia.yinji.utils.ToastUtil;

/**
 * 验证码发送成功后开始倒计时
 */
class SendCodeCallback implements SmsCodeRequest.SmsCodeCallback {
    final SendCodeClickListener clickListener;

    SendCodeCallback(SendCodeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResult(BaseEntity<Object> baseEntity) {
        ToastUtil.showToast("短信验证码已发送，请注意查收");
        clickListener.callback.activity.startCountDown(clickListener.timeView);
    }
}
