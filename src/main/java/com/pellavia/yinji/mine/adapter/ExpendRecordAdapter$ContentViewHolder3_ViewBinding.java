/*
 * Fills all fifteen view fields of the expanded shipped-item row holder. These cover the shared
 * record texts, the company-name and number rows with their containers, the recipient name, phone
 * and address, and the toggle and action controls. The constructor resolves every id under the
 * root view in one pass, and unbind nulls the same set of fields. A field added to one method must
 * therefore be added to the other.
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

public final class ExpendRecordAdapter$ContentViewHolder3_ViewBinding implements Unbinder {
  private ExpendRecordAdapter.ContentViewHolder3 target;

  @UiThread
  public ExpendRecordAdapter$ContentViewHolder3_ViewBinding(ExpendRecordAdapter.ContentViewHolder3 target, View source) {
    this.target = target;

    // The first three lookups use the same ids as the plain and collapsed rows, because all three
    // layouts share these views.
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_companyName, "field 'tvCompanyName'", TextView.class);
    // The LinearLayout containers are bound separately from their text views because the adapter
    // hides the whole container, not only the text, when the value is empty.
    target.llCompanyName = Utils.findRequiredViewAsType(source, R.id.ll_companyName, "field 'llCompanyName'", LinearLayout.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.llNumber = Utils.findRequiredViewAsType(source, R.id.ll_number, "field 'llNumber'", LinearLayout.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    target.tvUserAddress = Utils.findRequiredViewAsType(source, R.id.tv_user_address, "field 'tvUserAddress'", TextView.class);
    target.tvNoSend = Utils.findRequiredViewAsType(source, R.id.tv_no_send, "field 'tvNoSend'", TextView.class);
    target.ivSwift = Utils.findRequiredViewAsType(source, R.id.iv_swift, "field 'ivSwift'", ImageView.class);
    target.tvSwift = Utils.findRequiredViewAsType(source, R.id.tv_swift, "field 'tvSwift'", TextView.class);
    target.llBtnSwift = Utils.findRequiredViewAsType(source, R.id.ll_btn_swift, "field 'llBtnSwift'", LinearLayout.class);
    target.tvBtnAction = Utils.findRequiredViewAsType(source, R.id.tv_btn_action, "field 'tvBtnAction'", TextView.class);
  }

  @Override
  public void unbind() {
    ExpendRecordAdapter.ContentViewHolder3 target = this.target;
    // A null target means unbind already ran, so the method throws rather than silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views once the bindings are
    // released.
    target.tvCount = null;
    target.tvName = null;
    target.tvDes = null;
    target.tvCompanyName = null;
    target.llCompanyName = null;
    target.tvNumber = null;
    target.llNumber = null;
    target.tvUserName = null;
    target.tvUserPhone = null;
    target.tvUserAddress = null;
    target.tvNoSend = null;
    target.ivSwift = null;
    target.tvSwift = null;
    target.llBtnSwift = null;
    target.tvBtnAction = null;
  }
}
