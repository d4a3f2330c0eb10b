/*
 * Finds every view SaleDescActivity needs by id and stores it in the activity's fields, failing
 * with an exception that names the field if a view is missing or of the wrong type. The total and
 * expand pay buttons get debounced click listeners that forward to the activity's onViewClick, and
 * no other view gets a listener here. unbind reverses all of it: it drops the activity, nulls each
 * field and removes both listeners, and it may run only once.
 */
package com.pellavia.yinji.home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavia.yinji.R;
import com.pellavia.yinji.new_widget.expand.ExpandableTextView;

/**
 * Binds SaleDescActivity's views; the pay buttons call onViewClick.
 */
public class SaleDescActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value here is how unbind detects a second
   * call.
   */
  private SaleDescActivity target;

  /**
   * The pay button views are kept apart from the activity's fields, so unbind can still remove
   * their listeners after those fields are nulled.
   */
  private View totalPayView;

  private View expandPayView;

  @UiThread
  public SaleDescActivity_ViewBinding(SaleDescActivity target) {
    // Searches the activity's whole window from the decor view, so the content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaleDescActivity_ViewBinding(final SaleDescActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException carrying the quoted description if the id is absent
    // or the view has another class. The activity therefore fails at bind time rather than on
    // first use.
    target.rcSaleDesc = Utils.findRequiredViewAsType(source, R.id.rc_sale_desc, "field 'rcSaleDesc'", RecyclerView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvTotalDescribe = Utils.findRequiredViewAsType(source, R.id.tv_total_describe, "field 'tvTotalDescribe'", TextView.class);
    // The total pay button is found as a plain View first, so one reference can be cast into the
    // field and also kept for the listener.
    view = Utils.findRequiredView(source, R.id.btn_total_pay, "field 'btnTotalPay' and method 'onViewClick'");
    target.btnTotalPay = Utils.castView(view, R.id.btn_total_pay, "field 'btnTotalPay'", Button.class);
    totalPayView = view;
    // Taps that arrive before the previous click's handling has been reset are ignored, so a quick
    // double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.tvTotalOriginal = Utils.findRequiredViewAsType(source, R.id.tv_total_original, "field 'tvTotalOriginal'", TextView.class);
    target.ilPay = Utils.findRequiredViewAsType(source, R.id.il_pay, "field 'ilPay'", RelativeLayout.class);
    target.tvDiscountDes = Utils.findRequiredViewAsType(source, R.id.tvDiscountDes, "field 'tvDiscountDes'", ExpandableTextView.class);
    // Bound without a type check, so this field accepts any view class.
    target.rlDiscountContainer = Utils.findRequiredView(source, R.id.rlDiscountContainer, "field 'rlDiscountContainer'");
    target.tvShoppingTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvShoppingTotalPrice, "field 'tvShoppingTotalPrice'", TextView.class);
    // The field name and layout id differ here, and also for the colShoppingContainer and
    // ivShoppingIcon lookups. Renaming either side needs the other kept in step.
    target.tvJointShoppingGoodsNum = Utils.findRequiredViewAsType(source, R.id.tvShoppingCarGoodsNum, "field 'tvJointShoppingGoodsNum'", TextView.class);
    target.ilShoppingPay = Utils.findRequiredViewAsType(source, R.id.ilShoppingPay, "field 'ilShoppingPay'", ConstraintLayout.class);
    target.btnShoppingPay = Utils.findRequiredViewAsType(source, R.id.btnShoppingPay, "field 'btnShoppingPay'", Button.class);
    target.tvShoppingDiscountsDes = Utils.findRequiredViewAsType(source, R.id.tvShoppingDiscountsDes, "field 'tvShoppingDiscountsDes'", TextView.class);
    target.btnShoppingAdd = Utils.findRequiredViewAsType(source, R.id.btnShoppingAdd, "field 'btnShoppingAdd'", Button.class);
    target.colJointShoppingContainer = Utils.findRequiredViewAsType(source, R.id.colShoppingContainer, "field 'colJointShoppingContainer'", ConstraintLayout.class);
    target.ivJointShoppingIcon = Utils.findRequiredViewAsType(source, R.id.ivShoppingIcon, "field 'ivJointShoppingIcon'", ImageView.class);
    target.tvExpandTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvExpandTotalPrice, "field 'tvExpandTotalPrice'", TextView.class);
    target.tvCanGetExpandMoney = Utils.findRequiredViewAsType(source, R.id.tvCanGetExpandMoney, "field 'tvCanGetExpandMoney'", TextView.class);
    target.ilExpandPay = Utils.findRequiredViewAsType(source, R.id.ilExpandPay, "field 'ilExpandPay'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.btnExpandPay, "field 'btnExpandPay' and method 'onViewClick'");
    target.btnExpandPay = Utils.castView(view, R.id.btnExpandPay, "field 'btnExpandPay'", Button.class);
    expandPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.tvManJian = Utils.findRequiredViewAsType(source, R.id.tvManJian, "field 'tvManJian'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleDescActivity target = this.target;
    // Throws instead of nulling fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcSaleDesc = null;
    target.tvTotalPrice = null;
    target.tvTotalDescribe = null;
    target.btnTotalPay = null;
    target.tvTotalOriginal = null;
    target.ilPay = null;
    target.tvDiscountDes = null;
    target.rlDiscountContainer = null;
    target.tvShoppingTotalPrice = null;
    target.tvJointShoppingGoodsNum = null;
    target.ilShoppingPay = null;
    target.btnShoppingPay = null;
    target.tvShoppingDiscountsDes = null;
    target.btnShoppingAdd = null;
    target.colJointShoppingContainer = null;
    target.ivJointShoppingIcon = null;
    target.tvExpandTotalPrice = null;
    target.tvCanGetExpandMoney = null;
    target.ilExpandPay = null;
    target.btnExpandPay = null;
    target.tvManJian = null;

    // Removing the listeners drops the references the anonymous listeners hold to the activity.
    totalPayView.setOnClickListener(null);
    totalPayView = null;
    expandPayView.setOnClickListener(null);
    expandPayView = null;
  }
}
