/*
 * Looks up the six views of a download-list row in the inflated layout and stores them on the
 * holder's fields, then clears them again on unbind. The constructor must run before any of those
 * fields are read. unbind may run only once, because it nulls the stored target and a second call
 * throws.
 */
package com.pellavia.yinji.video.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellavia.yinji.R;

public final class MyDownloadingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyDownloadingAdapter.ViewHolder target;

  @UiThread
  public MyDownloadingAdapter$ViewHolder_ViewBinding(MyDownloadingAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once when the id is absent from the layout or the view has another
    // type, and the quoted field name is used in that error.
    target.ibCheckbox = Utils.findRequiredViewAsType(source, R.id.ib_checkbox, "field 'ibCheckbox'", ImageButton.class);
    target.ibDownload = Utils.findRequiredViewAsType(source, R.id.ib_download, "field 'ibDownload'", ImageButton.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.pgDownload = Utils.findRequiredViewAsType(source, R.id.pg_download, "field 'pgDownload'", ProgressBar.class);
    target.tvDownloadStatus = Utils.findRequiredViewAsType(source, R.id.tv_download_status, "field 'tvDownloadStatus'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
  }

  @Override
  public void unbind() {
    MyDownloadingAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so any later unbind call stops at the check above.
    this.target = null;

    target.ibCheckbox = null;
    target.ibDownload = null;
    target.tvName = null;
    target.pgDownload = null;
    target.tvDownloadStatus = null;
    target.tvProgress = null;
  }
}
