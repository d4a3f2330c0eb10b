/*
 * Abstract data-binding base for one coupon row of the course detail. It holds six TextViews for
 * the action, condition, expiry, name, price and usage text, set once in the constructor.
 * Component-free overloads forward DataBindingUtil.getDefaultComponent() to deprecated ones, and
 * these end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * item_course_detail_coupon.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellavia.yinji.R;

/**
 * Data-binding holder for R.layout.item_course_detail_coupon: one coupon of the course detail with
 * its price, condition, name, usage, expiry and action.
 */
public abstract class CouponItemBinding extends ViewDataBinding {
  /**
   * actionButton is a TextView, so it only responds to clicks once a listener is set on it or it
   * is made clickable in the layout.
   */
  @NonNull
  public final TextView actionButton;

  @NonNull
  public final TextView condition;

  @NonNull
  public final TextView expiredDate;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView usageDesc;

  protected CouponItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actionButton,
      TextView condition,
      TextView expiredDate,
      TextView name,
      TextView price,
      TextView usageDesc) {
    // The super call must come first. _localFieldCount sizes ViewDataBinding's observer array for
    // observable local fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.condition = condition;
    this.expiredDate = expiredDate;
    this.name = name;
    this.price = price;
    this.usageDesc = usageDesc;
  }

  @NonNull
  public static CouponItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through unchanged. Inflating with true attaches the coupon to root
    // before the binding is returned.
    return ViewDataBinding.<CouponItemBinding>inflateInternal(inflater, R.layout.item_course_detail_coupon, root, attachToRoot, component);
  }

  @NonNull
  public static CouponItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CouponItemBinding>inflateInternal(inflater, R.layout.item_course_detail_coupon, null, false, component);
  }

  public static CouponItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CouponItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from item_course_detail_coupon.
    return (CouponItemBinding)bind(component, view, R.layout.item_course_detail_coupon);
  }
}
