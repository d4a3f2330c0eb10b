/*
 * Connects the activity's two annotated fields to the refresh layout and the RecyclerView. Each
 * view is looked up by id and type, so a missing or mismatched view throws while binding. unbind
 * nulls both fields and the stored target, so a second call throws IllegalStateException.
 */
package com.pellavia.yinji.new_ui.course_upgrade.list;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pellavia.yinji.R;

public class MyUpgradeCourseAct_ViewBinding implements Unbinder {
  private MyUpgradeCourseAct target;

  @UiThread
  public MyUpgradeCourseAct_ViewBinding(MyUpgradeCourseAct target) {
    // The window's decor view serves as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyUpgradeCourseAct_ViewBinding(MyUpgradeCourseAct target, View source) {
    this.target = target;

    target.srlUpgrade = Utils.findRequiredViewAsType(source, R.id.srlUpgradeCourseList, "field 'srlUpgrade'", SmartRefreshLayout.class);
    target.rvUpgrade = Utils.findRequiredViewAsType(source, R.id.rvUpgradeCourseList, "field 'rvUpgrade'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyUpgradeCourseAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlUpgrade = null;
    target.rvUpgrade = null;
  }
}
