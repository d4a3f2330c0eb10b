/*
 * Binds the six views of a FilesDetailsAdapter.ViewHolder by resource id from the row view it is
 * given, and nulls them again on unbind. All lookups run in the constructor, so each id must exist
 * in the row layout with the listed view type. That includes two ImageViews, three TextViews and
 * the RelativeLayout root.
 */
package com.pellavia.yinji.video.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellavia.yinji.R;

public final class FilesDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FilesDetailsAdapter.ViewHolder target;

  @UiThread
  public FilesDetailsAdapter$ViewHolder_ViewBinding(FilesDetailsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup fails right here if its id is missing or has another view type.
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.ivDownload = Utils.findRequiredViewAsType(source, R.id.iv_download, "field 'ivDownload'", ImageView.class);
    target.ivFile = Utils.findRequiredViewAsType(source, R.id.iv_file, "field 'ivFile'", ImageView.class);
    target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'tvFileName'", TextView.class);
    target.tvFileSize = Utils.findRequiredViewAsType(source, R.id.tv_file_size, "field 'tvFileSize'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
  }

  @Override
  public void unbind() {
    FilesDetailsAdapter.ViewHolder target = this.target;
    // unbind clears target first, so only one call per instance succeeds; a repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRoot = null;
    target.ivDownload = null;
    target.ivFile = null;
    target.tvFileName = null;
    target.tvFileSize = null;
    target.tvProgress = null;
  }
}
