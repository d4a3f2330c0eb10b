/*
 * Attaches the three text fields of the plain record row holder to their views and later releases
 * them. The constructor looks each id up under the given root view and stores it in the holder,
 * and unbind nulls the same fields.
 */
package com.pellavia.yinji.mine.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellavia.yinji.R;

public final class ExpendRecordAdapter$ContentViewHolder1_ViewBinding implements Unbinder {
  private ExpendRecordAdapter.ContentViewHolder1 target;

  @UiThread
  public ExpendRecordAdapter$ContentViewHolder1_ViewBinding(ExpendRecordAdapter.ContentViewHolder1 target, View source) {
    this.target = target;

    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
  }

  @Override
  public void unbind() {
    ExpendRecordAdapter.ContentViewHolder1 target = this.target;
    // unbind works only once: the target is cleared before the fields, so a second call finds null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCount = null;
    target.tvName = null;
    target.tvDes = null;
  }
}
