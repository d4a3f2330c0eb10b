// Stand-in for SmartRefreshLayout 1.1.x ClassicsHeader: a text row that shows the pull-to-refresh state.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Unlike the library's ClassicsHeader, a layout with an arrow, progress icon and update time
 * beside its text, this stub is a bare TextView with fixed text.
 */
public class ClassicsHeader extends TextView implements RefreshHeader {
    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setText("下拉可以刷新");
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            case ReleaseToRefresh: setText("释放立即刷新"); break;
            case Refreshing: setText("正在刷新..."); break;
            case None: if (oldState == RefreshState.Refreshing) setText("刷新完成"); else setText("下拉可以刷新"); break;
            default: setText("下拉可以刷新"); break;
        }
    }
}
