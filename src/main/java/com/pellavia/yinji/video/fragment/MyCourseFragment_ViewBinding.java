/*
 * Binds the three @BindView fields of MyCourseFragment to views in the inflated layout, and sets
 * them back to null on unbind.
 */
package com.pellavia.yinji.video.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pellavia.yinji.R;

public class MyCourseFragment_ViewBinding implements Unbinder {
    private MyCourseFragment target;

    /**
     * Looks up each id in source and casts the view. findRequiredViewAsType fails, naming the
     * quoted field, if a view is missing or of another type.
     */
    @UiThread
    public MyCourseFragment_ViewBinding(MyCourseFragment target, View source) {
        this.target = target;

        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rcCourse = Utils.findRequiredViewAsType(source, R.id.rc_course, "field 'rcCourse'", RecyclerView.class);
    }

    /**
     * Clears target first, so a second unbind throws IllegalStateException instead of clearing
     * twice. After unbind the fragment's view fields are null.
     */
    @Override
    @CallSuper
    public void unbind() {
        MyCourseFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llRoot = null;
        target.refreshLayout = null;
        target.rcCourse = null;
    }
}
