/*
 * Connects MyListenActivity to its layout. The constructor finds the refresh layout and the list
 * view by id in the given root, or in the window's decor view by default, and stores them in the
 * activity's fields; unbind clears them again.
 */
package com.pellavia.yinji.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pellavia.yinji.R;

public class MyListenActivity_ViewBinding implements Unbinder {
    private MyListenActivity target;

    @UiThread
    public MyListenActivity_ViewBinding(MyListenActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyListenActivity_ViewBinding(MyListenActivity target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rcListen = Utils.findRequiredViewAsType(source, R.id.rc_listen, "field 'rcListen'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyListenActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.rcListen = null;
    }
}
