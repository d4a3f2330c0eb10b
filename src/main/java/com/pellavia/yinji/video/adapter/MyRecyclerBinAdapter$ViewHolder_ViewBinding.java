/*
 * Looks up the five views of a course row in the inflated layout, assigns them to the holder's
 * fields, and nulls them again on unbind. unbind may be called only once; after the stored target
 * is cleared, a second call throws.
 */
package com.pellavia.yinji.video.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellavia.yinji.R;

public final class MyRecyclerBinAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyRecyclerBinAdapter.ViewHolder target;

  @UiThread
  public MyRecyclerBinAdapter$ViewHolder_ViewBinding(MyRecyclerBinAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails immediately if the id is missing or the view is not of the requested type,
    // naming the quoted field in the error.
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTeacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'tvTeacher'", TextView.class);
    target.tvPlaybackExpird = Utils.findRequiredViewAsType(source, R.id.tv_playback_expird, "field 'tvPlaybackExpird'", TextView.class);
    target.tvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'tvAction'", TextView.class);
  }

  @Override
  public void unbind() {
    MyRecyclerBinAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is nulled first, so a repeated unbind is caught by the check above.
    this.target = null;

    target.ivPicture = null;
    target.tvName = null;
    target.tvTeacher = null;
    target.tvPlaybackExpird = null;
    target.tvAction = null;
  }
}
