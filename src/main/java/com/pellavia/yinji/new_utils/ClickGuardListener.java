/*
 * Forwards a click to the wrapped listener only when one is set and ViewUtils.isFastClick does not
 * flag the click, so taps that ViewUtils.isFastClick flags are dropped.
 */
package com.pellavia.yinji.new_utils;

import android.view.View;

import com.pellavia.yinji.utils.ViewUtils;

public class ClickGuardListener implements View.OnClickListener {
    View.OnClickListener listener;

    public ClickGuardListener(View.OnClickListener onClickListener) {
        listener = onClickListener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null && !ViewUtils.isFastClick()) {
            listener.onClick(v);
        }
    }
}
