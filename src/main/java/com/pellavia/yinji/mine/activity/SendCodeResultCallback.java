/*
 * After a code is sent successfully, shows a toast and starts the activity's countdown on the time
 * view held by this callback's SendCodeClickListener.
 */
package com.pellavia.yinji.mine.activity;

import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.mine.presenter.SendCodePresenter;
import com.pellavia.yinji.utils.ToastUtil;

class SendCodeResultCallback implements SendCodePresenter.SendCodeCallback {
    final SendCodeClickListener clickListener;

    SendCodeResultCallback(SendCodeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess(BaseEntity<Object> entity) {
        ToastUtil.showToast("短信验证码已发送，请注意查收");
        clickListener.callback.activity.startCountDown(clickListener.timeView);
    }
}
