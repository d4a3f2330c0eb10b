/*
 * Fills an EmptyViewHolder's image, description and review button fields from its item view and
 * nulls them on unbind. Each lookup is required and typed, and unbind works once, dropping its
 * reference to the holder first.
 */
package com.pellavia.yinji.video.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellavia.yinji.R;

public final class CalendarLiveAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private CalendarLiveAdapter.EmptyViewHolder target;

  @UiThread
  public CalendarLiveAdapter$EmptyViewHolder_ViewBinding(CalendarLiveAdapter.EmptyViewHolder target,
      View source) {
    this.target = target;

    // Each id must exist in the item view with the given class, or the constructor fails.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    target.btnReview = Utils.findRequiredViewAsType(source, R.id.btn_review, "field 'btnReview'", Button.class);
  }

  @Override
  public void unbind() {
    CalendarLiveAdapter.EmptyViewHolder target = this.target;
    // Repeated unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvDescribe = null;
    target.btnReview = null;
  }
}
