/*
 * Abstract data-binding base for the new-order screen. It holds one public final reference per
 * bound view: seven nested bindings for included layouts and one RecyclerView, all set once in the
 * constructor. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * activity_new_order, and every bind overload ends in ViewDataBinding.bind with the same layout,
 * and the result is cast to this type. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), and the ones that take a component are marked deprecated.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pellavia.yinji.R;

/**
 * Data-binding holder for R.layout.activity_new_order: the toolbar, the address, course, price and deposit sections, the service packets and the pay bar.
 */
public abstract class ActivityNewOrderBinding extends ViewDataBinding {
  @NonNull
  public final OrderAddressBinding addressView;

  @NonNull
  public final CourseOrderExpandBinding courseOrderExpand;

  /**
   * This field is typed CardBinding, so the rule card's views are reached as cardLayout, ivAgree
   * and tvRule of that nested binding.
   */
  @NonNull
  public final CardBinding courseOrderExpandRule;

  @NonNull
  public final CourseOrderPriceBinding courseOrderPrice;

  @NonNull
  public final CourseOrderViewBinding courseOrderView;

  @NonNull
  public final IlPayBinding ilPay;

  @NonNull
  public final ToolbarBinding titleBar;

  @NonNull
  public final RecyclerView rvServicePacket;

  protected ActivityNewOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      OrderAddressBinding addressView,
      CourseOrderExpandBinding courseOrderExpand,
      CardBinding courseOrderExpandRule,
      CourseOrderPriceBinding courseOrderPrice,
      CourseOrderViewBinding courseOrderView,
      IlPayBinding ilPay,
      ToolbarBinding titleBar,
      RecyclerView rvServicePacket) {
    // The super call must come first. ViewDataBinding uses _localFieldCount to size its array of
    // observers for observable local fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.addressView = addressView;
    this.courseOrderExpand = courseOrderExpand;
    this.courseOrderExpandRule = courseOrderExpandRule;
    this.courseOrderPrice = courseOrderPrice;
    this.courseOrderView = courseOrderView;
    this.ilPay = ilPay;
    this.titleBar = titleBar;
    this.rvServicePacket = rvServicePacket;
  }

  @NonNull
  public static ActivityNewOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A null root with attachToRoot false leaves the view unattached. Both single-argument
    // overloads rely on this.
    return ViewDataBinding.<ActivityNewOrderBinding>inflateInternal(inflater, R.layout.activity_new_order, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityNewOrderBinding>inflateInternal(inflater, R.layout.activity_new_order, null, false, component);
  }

  public static ActivityNewOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_new_order, because that layout
    // id decides which binding class ViewDataBinding builds.
    return (ActivityNewOrderBinding)bind(component, view, R.layout.activity_new_order);
  }
}
