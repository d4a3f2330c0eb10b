/*
 * Butter Knife binding that fills the fragment's RecyclerView and SmartRefreshLayout fields from
 * the inflated view, failing if either id is missing, and sets them back to null on unbind.
 */
package com.pellavia.yinji.new_ui.course.my_course;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pellavia.yinji.R;

public class MyCourseFrag_ViewBinding implements Unbinder {
  private MyCourseFrag target;

  @UiThread
  public MyCourseFrag_ViewBinding(MyCourseFrag target, View source) {
    this.target = target;

    target.rvMyCourseFrag = Utils.findRequiredViewAsType(source, R.id.rvMyCourseFrag, "field 'rvMyCourseFrag'", RecyclerView.class);
    target.srlMyCourseFrag = Utils.findRequiredViewAsType(source, R.id.srlMyCourseFrag, "field 'srlMyCourseFrag'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCourseFrag target = this.target;
    // The target is cleared after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyCourseFrag = null;
    target.srlMyCourseFrag = null;
  }
}
