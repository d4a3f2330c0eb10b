/*
 * Looks up the root layout and the content TextView of an answer row, assigns them to the holder,
 * and clears them on unbind. unbind is single-use: the target is nulled, and a second call throws.
 */
package com.pellavia.yinji.video.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellavia.yinji.R;

public final class SimpleAnsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SimpleAnsAdapter.ViewHolder target;

  @UiThread
  public SimpleAnsAdapter$ViewHolder_ViewBinding(SimpleAnsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Fails at once if either id is missing from the layout or the view has another type.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'llRoot'", LinearLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    SimpleAnsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;
    target.tvContent = null;
  }
}
