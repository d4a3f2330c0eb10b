/*
 * A click listener wrapper that forwards a tap to the wrapped listener unless
 * ViewUtils.isFastClick reports it as a rapid repeat. A null delegate makes every click a no-op.
 */
package com.pellavia.yinji.new_utils;

import android.view.View;

import com.pellavia.yinji.utils.ViewUtils;

public class SafeClickListener implements View.OnClickListener {

    View.OnClickListener delegate;

    public SafeClickListener(View.OnClickListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(View v) {
        if (delegate != null) {
            // 忽略快速重复点击
            if (ViewUtils.isFastClick()) {
                return;
            }
            delegate.onClick(v);
        }
    }
}
