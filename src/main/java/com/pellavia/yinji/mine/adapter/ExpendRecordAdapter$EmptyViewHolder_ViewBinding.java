/*
 * Attaches the empty-state image and description views to the placeholder row holder and detaches
 * them on unbind. Both views are required: a layout lacking either id makes construction fail with
 * an exception. A second unbind call throws because the target is already null.
 */
package com.pellavia.yinji.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellavia.yinji.R;

public final class ExpendRecordAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private ExpendRecordAdapter.EmptyViewHolder target;

  @UiThread
  public ExpendRecordAdapter$EmptyViewHolder_ViewBinding(ExpendRecordAdapter.EmptyViewHolder target, View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
  }

  @Override
  public void unbind() {
    ExpendRecordAdapter.EmptyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvDescribe = null;
  }
}
