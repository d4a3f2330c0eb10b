/*
 * Undoes the dimming applied when the verification popup opened, by setting the activity's
 * background alpha back to fully opaque whenever the popup closes.
 */
package com.pellavia.yinji.mine.activity;

import android.widget.PopupWindow;

import com.pellavia.yinji.utils.ViewUtils;

/**
 * 弹窗隐藏时恢复背景
 */
class PopupDismissListener implements PopupWindow.OnDismissListener {
    final PhoneVerifyPopupCallback callback;

    PopupDismissListener(PhoneVerifyPopupCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDismiss() {
        ViewUtils.setBackgroundAlpha(callback.activity, 1f);
    }
}
