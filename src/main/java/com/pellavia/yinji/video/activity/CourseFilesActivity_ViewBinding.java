/*
 * Looks up the refresh layout and the file list of a CourseFilesActivity by id under a root view
 * and assigns them to its fields, then clears those fields on unbind. The one-argument constructor
 * takes the window's decor view as that root.
 */
package com.pellavia.yinji.video.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pellavia.yinji.R;

public class CourseFilesActivity_ViewBinding implements Unbinder {
  private CourseFilesActivity target;

  @UiThread
  public CourseFilesActivity_ViewBinding(CourseFilesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseFilesActivity_ViewBinding(CourseFilesActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes this lookup throw, with the quoted field name
    // in the message, so the layout must contain both views.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rcFiles = Utils.findRequiredViewAsType(source, R.id.rc_files, "field 'rcFiles'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseFilesActivity target = this.target;
    // Unbinding is allowed once; a second call fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rcFiles = null;
  }
}
