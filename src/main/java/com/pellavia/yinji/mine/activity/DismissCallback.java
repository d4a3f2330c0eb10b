/*
 * Restores the activity's background alpha to fully opaque when the verification popup closes,
 * undoing the 0.2 dimming applied when it opened.
 */
package com.pellavia.yinji.mine.activity;

import android.widget.PopupWindow;

import com.pellavia.yinji.utils.ViewUtils;

class DismissCallback implements PopupWindow.OnDismissListener {
    final PhoneVerifyCallback callback;

    DismissCallback(PhoneVerifyCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDismiss() {
        ViewUtils.setBackgroundAlpha(callback.activity, 1f);
    }
}
