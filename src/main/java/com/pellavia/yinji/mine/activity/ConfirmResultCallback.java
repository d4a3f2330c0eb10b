/*
 * Runs after the code check succeeds: opens EditMyTicketActivity with the type and ticket carried
 * by the originating PhoneVerifyCallback, marked with from set to 1, then closes the popup.
 */
package com.pellavia.yinji.mine.activity;

import android.os.Bundle;

import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.mine.presenter.ForgetPasswordPresenter;

class ConfirmResultCallback implements ForgetPasswordPresenter.ForgetVerifyCallback {
    final ConfirmClickListener clickListener;

    ConfirmResultCallback(ConfirmClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess(BaseEntity<Object> entity) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", clickListener.callback.type);
        bundle.putInt("from", 1);
        bundle.putSerializable("ticket", clickListener.callback.ticket);
        clickListener.callback.activity.openActivity(EditMyTicketActivity.class, bundle);
        // Dismissing the stored popup fires its DismissCallback, which restores the window alpha
        // the popup dimmed.
        clickListener.callback.activity.popupWindow.dismiss();
    }

    @Override
    public void onFailure() {

    }
}
