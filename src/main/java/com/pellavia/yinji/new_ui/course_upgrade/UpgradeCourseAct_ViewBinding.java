/*
 * Looks up the activity's refresh layout and list by id and stores them in its fields. unbind
 * clears both fields and the held activity reference, and a second unbind throws
 * IllegalStateException.
 */
package com.pellavia.yinji.new_ui.course_upgrade;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pellavia.yinji.R;

public class UpgradeCourseAct_ViewBinding implements Unbinder {
    private UpgradeCourseAct target;

    @UiThread
    public UpgradeCourseAct_ViewBinding(UpgradeCourseAct target) {
        // With no explicit root, the views are searched under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpgradeCourseAct_ViewBinding(UpgradeCourseAct target, View source) {
        this.target = target;

        // Each lookup is required, so a missing view fails here instead of leaving the field null.
        target.srlUpgradeCourse = Utils.findRequiredViewAsType(source, R.id.srlUpgradeCourse, "field 'srlUpgradeCourse'", SmartRefreshLayout.class);
        target.rvUpgradeCourse = Utils.findRequiredViewAsType(source, R.id.rvUpgradeCourse, "field 'rvUpgradeCourse'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpgradeCourseAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.srlUpgradeCourse = null;
        target.rvUpgradeCourse = null;
    }
}
