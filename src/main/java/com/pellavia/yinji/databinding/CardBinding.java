/*
 * Abstract data-binding base for the deposit expansion rule card. It holds the card layout, an
 * agree icon and the rule text, all set in the constructor. Overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent() on to deprecated ones, and every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with view_order_expand_rule.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellavia.yinji.R;

/**
 * Data-binding holder for R.layout.view_order_expand_rule: the card of the deposit expansion rules.
 */
public abstract class CardBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cardLayout;

  /**
   * ivAgree and tvRule are plain view references; this class attaches no listener or state to
   * them.
   */
  @NonNull
  public final ImageView ivAgree;

  @NonNull
  public final TextView tvRule;

  protected CardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout cardLayout, ImageView ivAgree, TextView tvRule) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardLayout = cardLayout;
    this.ivAgree = ivAgree;
    this.tvRule = tvRule;
  }

  @NonNull
  public static CardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The class name does not match view_order_expand_rule. ActivityNewOrderBinding reaches this
    // same layout through its courseOrderExpandRule field.
    return ViewDataBinding.<CardBinding>inflateInternal(inflater, R.layout.view_order_expand_rule, root, attachToRoot, component);
  }

  @NonNull
  public static CardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CardBinding>inflateInternal(inflater, R.layout.view_order_expand_rule, null, false, component);
  }

  public static CardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from view_order_expand_rule.
    return (CardBinding)bind(component, view, R.layout.view_order_expand_rule);
  }
}
