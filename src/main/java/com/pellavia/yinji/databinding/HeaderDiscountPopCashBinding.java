/*
 * Data-binding class for the header_discount_pop_cash layout, exposing its container and title
 * views as final fields. Each inflate overload ends in ViewDataBinding.inflateInternal, and each
 * bind overload ends in the inherited bind. Each passes either a caller-given component or
 * DataBindingUtil's default component. The class is abstract, so the instance returned is built by
 * the data-binding runtime for this layout id.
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

public abstract class HeaderDiscountPopCashBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleText;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the concrete binding tracks.
   */
  protected HeaderDiscountPopCashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.titleText = titleText;
  }

  @NonNull
  public static HeaderDiscountPopCashBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HeaderDiscountPopCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderDiscountPopCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HeaderDiscountPopCashBinding>inflateInternal(inflater, R.layout.header_discount_pop_cash, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static HeaderDiscountPopCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HeaderDiscountPopCashBinding>inflateInternal(inflater, R.layout.header_discount_pop_cash, null, false, component);
  }

  public static HeaderDiscountPopCashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderDiscountPopCashBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id lets the runtime pick the binding class for that layout; the cast then
    // narrows the result to this type.
    return (HeaderDiscountPopCashBinding)bind(component, view, R.layout.header_discount_pop_cash);
  }
}
