/*
 * Exposes the two views of the order price block: a TextView for the total amount and a
 * LinearLayout meant to hold deduction rows. There are no bindable variables, so content goes
 * straight through these final fields, which the constructor assigns once. Each static factory
 * ends in ViewDataBinding with R.layout.view_order_price, either inflating a new tree or binding
 * one already inflated.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellavia.yinji.R;

/**
 * Data-binding holder for R.layout.view_order_price: the total amount and the list of deductions.
 */
public abstract class CourseOrderPriceBinding extends ViewDataBinding {
  /**
   * This class never adds children to it; rows appear only if code holding the binding adds them.
   */
  @NonNull
  public final LinearLayout deductionContainer;

  @NonNull
  public final TextView tvTotalAmount;

  protected CourseOrderPriceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout deductionContainer,
      TextView tvTotalAmount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deductionContainer = deductionContainer;
    this.tvTotalAmount = tvTotalAmount;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the caller attaches the
   * view.
   */
  @NonNull
  public static CourseOrderPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseOrderPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CourseOrderPriceBinding>inflateInternal(inflater, R.layout.view_order_price, root, attachToRoot, component);
  }

  @NonNull
  public static CourseOrderPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseOrderPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CourseOrderPriceBinding>inflateInternal(inflater, R.layout.view_order_price, null, false, component);
  }

  /**
   * Binds with the default component; the view must be the root of a view_order_price tree.
   */
  public static CourseOrderPriceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CourseOrderPriceBinding bind(@NonNull View view, @Nullable Object component) {
    return (CourseOrderPriceBinding)bind(component, view, R.layout.view_order_price);
  }
}
