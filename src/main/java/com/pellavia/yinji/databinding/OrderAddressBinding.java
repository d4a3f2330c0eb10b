/*
 * Typed handle for view_order_address that exposes three TextViews for the receiver's name, phone
 * number and address. The non-deprecated inflate and bind calls supply DataBindingUtil's default
 * component and forward to the overloads that take a component. Those overloads hand
 * R.layout.view_order_address to ViewDataBinding, which creates the instance that is returned.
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
 * Data-binding holder for R.layout.view_order_address: the receiver's name, phone and address on the order page.
 */
public abstract class OrderAddressBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserTel;

  @NonNull
  public final TextView tvAddress;

  /**
   * The three TextViews must be passed in the order name, phone, address; they are stored in the
   * final fields unchanged.
   */
  protected OrderAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvUserName,
      TextView tvUserTel,
      TextView tvAddress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvUserName = tvUserName;
    this.tvUserTel = tvUserTel;
    this.tvAddress = tvAddress;
  }

  @NonNull
  public static OrderAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, so callers who set no custom DataBindingComponent can use this
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root and attaches it only if attachToRoot is true.
    return ViewDataBinding.<OrderAddressBinding>inflateInternal(inflater, R.layout.view_order_address, root, attachToRoot, component);
  }

  @NonNull
  public static OrderAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and no attachment, so the root has no parent layout params.
    return ViewDataBinding.<OrderAddressBinding>inflateInternal(inflater, R.layout.view_order_address, null, false, component);
  }

  public static OrderAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for an existing view by using the view_order_address layout id and casts
    // the result.
    return (OrderAddressBinding)bind(component, view, R.layout.view_order_address);
  }
}
