/*
 * Fills the eight view fields of the collapsed shipped-item row holder from its inflated layout
 * and clears them on unbind. Each lookup by id under the root view fails with an exception when
 * the view is missing or has another type, so the layout must contain every id used here.
 */
package com.pellavia.yinji.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellavia.yinji.R;

public final class ExpendRecordAdapter$ContentViewHolder2_ViewBinding implements Unbinder {
  private ExpendRecordAdapter.ContentViewHolder2 target;

  @UiThread
  public ExpendRecordAdapter$ContentViewHolder2_ViewBinding(ExpendRecordAdapter.ContentViewHolder2 target, View source) {
    // The target is kept so that unbind can reach the same holder, and a non-null value marks the
    // bindings as live.
    this.target = target;

    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvNoSend = Utils.findRequiredViewAsType(source, R.id.tv_no_send, "field 'tvNoSend'", TextView.class);
    target.ivSwift = Utils.findRequiredViewAsType(source, R.id.iv_swift, "field 'ivSwift'", ImageView.class);
    target.tvSwift = Utils.findRequiredViewAsType(source, R.id.tv_swift, "field 'tvSwift'", TextView.class);
    target.llBtnSwift = Utils.findRequiredViewAsType(source, R.id.ll_btn_swift, "field 'llBtnSwift'", LinearLayout.class);
    target.tvBtnAction = Utils.findRequiredViewAsType(source, R.id.tv_btn_action, "field 'tvBtnAction'", TextView.class);
  }

  @Override
  public void unbind() {
    ExpendRecordAdapter.ContentViewHolder2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes any later unbind call throw instead of
    // nulling the fields again.
    this.target = null;

    target.tvCount = null;
    target.tvName = null;
    target.tvDes = null;
    target.tvNoSend = null;
    target.ivSwift = null;
    target.tvSwift = null;
    target.llBtnSwift = null;
    target.tvBtnAction = null;
  }
}
