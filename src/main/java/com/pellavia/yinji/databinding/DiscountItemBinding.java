/*
 * Holds the three views of one discount line: a divider, a name TextView and a price TextView. The
 * constructor stores them once in final fields, and no bindable variables exist, so callers set
 * the name and price text and act on the divider directly. Every factory resolves to
 * R.layout.item_discount_details.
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
 * Data-binding holder for R.layout.item_discount_details: one discount line with its name and
 * price.
 */
public abstract class DiscountItemBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so only View members such as setVisibility are available without a
   * cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  protected DiscountItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider,
      TextView name,
      TextView price) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.name = name;
    this.price = price;
  }

  /**
   * Forwards with DataBindingUtil's default component; attachToRoot true adds the line to root
   * straight away.
   */
  @NonNull
  public static DiscountItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiscountItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DiscountItemBinding>inflateInternal(inflater, R.layout.item_discount_details, root, attachToRoot, component);
  }

  /**
   * No parent and attachToRoot false, so the caller must add getRoot() to a container.
   */
  @NonNull
  public static DiscountItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiscountItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DiscountItemBinding>inflateInternal(inflater, R.layout.item_discount_details, null, false, component);
  }

  /**
   * The view must be the root of an item_discount_details tree, which is the layout id bound
   * against.
   */
  public static DiscountItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DiscountItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (DiscountItemBinding)bind(component, view, R.layout.item_discount_details);
  }
}
