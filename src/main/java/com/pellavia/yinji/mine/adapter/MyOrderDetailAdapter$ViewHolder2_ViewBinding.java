/*
 * Binds a MyOrderDetailAdapter.ViewHolder2 to its address row. Three text views and the logistic
 * label are looked up and stored, and the modify icon is both stored and given a click listener
 * that forwards to the holder's onViewClicked; unbind clears the fields and detaches that
 * listener.
 */
package com.pellavia.yinji.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavia.yinji.R;

public final class MyOrderDetailAdapter$ViewHolder2_ViewBinding implements Unbinder {
  private MyOrderDetailAdapter.ViewHolder2 target;

  /**
   * Kept separately so unbind can remove the click listener after the holder's ivModify field has
   * been nulled.
   */
  private View viewIvModify;

  @UiThread
  public MyOrderDetailAdapter$ViewHolder2_ViewBinding(final MyOrderDetailAdapter.ViewHolder2 target,
      View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // Fetched as a plain View first because this view needs a listener as well as a typed field.
    view = Utils.findRequiredView(source, R.id.iv_modify, "field 'ivModify' and method 'onViewClicked'");
    target.ivModify = Utils.castView(view, R.id.iv_modify, "field 'ivModify'", ImageView.class);
    viewIvModify = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvLogisticLabel = Utils.findRequiredViewAsType(source, R.id.tvLogisticLabel, "field 'tvLogisticLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    MyOrderDetailAdapter.ViewHolder2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.ivModify = null;
    target.tvLogisticLabel = null;

    // Detaching the listener stops later taps from calling into a holder whose fields are already
    // null.
    viewIvModify.setOnClickListener(null);
    viewIvModify = null;
  }
}
