/*
 * Data binding class for the item_coupon3 layout, exposing its container and four text views. It
 * is abstract, so instances come only through ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind, which fill the fields via the protected constructor. Overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to one that takes it.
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

public abstract class ItemCoupon3Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView statusText;

  /**
   * The component, root and local field count go to ViewDataBinding first. The views are then
   * stored from parameters whose order a subclass must match; four of them are TextViews, so a
   * swap would still compile.
   */
  protected ItemCoupon3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout itemLayout, TextView priceText, TextView titleText, TextView descText,
      TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLayout = itemLayout;
    this.priceText = priceText;
    this.titleText = titleText;
    this.descText = descText;
    this.statusText = statusText;
  }

  @NonNull
  public static ItemCoupon3Binding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, so the view is inflated with no parent and not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCoupon3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is forwarded to the library. When it is true, root is the parent the new view
    // is added to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCoupon3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects what inflateInternal inflates. The type argument only fixes the
    // declared return type.
    return ViewDataBinding.<ItemCoupon3Binding>inflateInternal(inflater, R.layout.item_coupon3, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemCoupon3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCoupon3Binding>inflateInternal(inflater, R.layout.item_coupon3, null, false, component);
  }

  public static ItemCoupon3Binding bind(@NonNull View view) {
    // Binds an already inflated item_coupon3 view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCoupon3Binding bind(@NonNull View view, @Nullable Object component) {
    // The base-type result is cast to this class, which holds only when the view comes from
    // item_coupon3.
    return (ItemCoupon3Binding)bind(component, view, R.layout.item_coupon3);
  }
}
