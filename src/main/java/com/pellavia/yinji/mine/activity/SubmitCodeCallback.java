/*
 * Opens the ticket edit screen once the submitted code gets a response, passing the category type
 * (0, 1 or 2), a from value of 1 and the serialized ticket. It then closes the popup.
 */
package com.pellavia.yinji.mine.activity;

import android.os.Bundle;

import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.mine.presenter.DeleteAccountRequest;

class SubmitCodeCallback implements DeleteAccountRequest.DeleteAccountCallback {
    final SubmitCodeClickListener clickListener;

    SubmitCodeCallback(SubmitCodeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResult(BaseEntity<Object> baseEntity) {
        // 验证通过后进入信息编辑页面
        Bundle bundle = new Bundle();
        bundle.putInt("type", clickListener.callback.type);
        bundle.putInt("from", 1);
        bundle.putSerializable("ticket",
                clickListener.callback.ticket);
        clickListener.callback.activity.startActivityWithBundle(EditMyTicketActivity.class, bundle);
        // Dismissing the popup here also fires PopupDismissListener, which restores the
        // background.
        clickListener.callback.activity.phoneVerifyPopup.dismiss();
    }

    @Override
    public void onSessionExpired() {
    }
}
