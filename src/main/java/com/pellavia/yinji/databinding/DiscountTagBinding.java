/*
 * Holds the single TextView of one discount tag, stored once by the constructor in a final field.
 * No bindable variables exist, so the tag text is set on tagText directly. Every static factory,
 * inflating or binding, resolves to R.layout.item_discount_tag through ViewDataBinding.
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
 * Data-binding holder for R.layout.item_discount_tag: one discount tag.
 */
public abstract class DiscountTagBinding extends ViewDataBinding {
  /**
   * The only child view the binding exposes; getRoot returns the tree it sits in.
   */
  @NonNull
  public final TextView tagText;

  protected DiscountTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tagText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tagText = tagText;
  }

  /**
   * Uses DataBindingUtil's default component; root only supplies layout parameters unless
   * attachToRoot is true.
   */
  @NonNull
  public static DiscountTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiscountTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DiscountTagBinding>inflateInternal(inflater, R.layout.item_discount_tag, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the caller must attach getRoot() to a container.
   */
  @NonNull
  public static DiscountTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiscountTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DiscountTagBinding>inflateInternal(inflater, R.layout.item_discount_tag, null, false, component);
  }

  /**
   * The view has to be the root of an item_discount_tag tree.
   */
  public static DiscountTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DiscountTagBinding bind(@NonNull View view, @Nullable Object component) {
    return (DiscountTagBinding)bind(component, view, R.layout.item_discount_tag);
  }
}
