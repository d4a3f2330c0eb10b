/*
 * Binds the two views of a CourseFilesAdapter.ViewHolderContent by resource id from the row view
 * passed in. unbind later sets both fields back to null. The constructor looks up both views at
 * once, so the row layout must contain rl_root as a RelativeLayout and tv_file_name as a TextView.
 */
package com.pellavia.yinji.video.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellavia.yinji.R;

public final class CourseFilesAdapter$ViewHolderContent_ViewBinding implements Unbinder {
  private CourseFilesAdapter.ViewHolderContent target;

  @UiThread
  public CourseFilesAdapter$ViewHolderContent_ViewBinding(CourseFilesAdapter.ViewHolderContent target,
      View source) {
    this.target = target;

    // A required lookup fails at construction if the id is missing or holds another view type.
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'tvFileName'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseFilesAdapter.ViewHolderContent target = this.target;
    // Only the first unbind works; it nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRoot = null;
    target.tvFileName = null;
  }
}
