/*
 * Typed handle for popup_coupon that exposes a cancel ImageView, a dismiss View, a receive
 * TextView, the content LinearLayout and the coupon RecyclerView. The shorter inflate and bind
 * overloads add DataBindingUtil's default component and delegate to the deprecated component
 * overloads. Those hand R.layout.popup_coupon to ViewDataBinding. PopupCouponBindingImpl supplies
 * the views from slots 1 to 5 in the order of the constructor parameters.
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
import androidx.recyclerview.widget.RecyclerView;

import com.pellavia.yinji.R;

/**
 * Data-binding holder for R.layout.popup_coupon: the coupons to receive, with the receive button
 * and the close controls.
 */
public abstract class PopupCouponBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnCancel;

  /**
   * Typed as plain View, so it can be any view in the layout; only View methods are available
   * without a cast.
   */
  @NonNull
  public final View btnDismiss;

  /**
   * The receive action is a TextView; the caller attaches its click handling.
   */
  @NonNull
  public final TextView btnReceive;

  @NonNull
  public final LinearLayout layoutContent;

  /**
   * Lists the coupons and needs an adapter and a layout manager set by the caller.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The order cancel, dismiss, receive, content, list must match how PopupCouponBindingImpl casts
   * slots 1 to 5; swapping two parameters of the same type would bind the wrong views without any
   * error.
   */
  protected PopupCouponBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnCancel,
      View btnDismiss,
      TextView btnReceive,
      LinearLayout layoutContent,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnDismiss = btnDismiss;
    this.btnReceive = btnReceive;
    this.layoutContent = layoutContent;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static PopupCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates popup_coupon under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<PopupCouponBinding>inflateInternal(inflater, R.layout.popup_coupon, root, attachToRoot, component);
  }

  @NonNull
  public static PopupCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and leaves the root detached.
    return ViewDataBinding.<PopupCouponBinding>inflateInternal(inflater, R.layout.popup_coupon, null, false, component);
  }

  public static PopupCouponBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupCouponBinding bind(@NonNull View view, @Nullable Object component) {
    // The popup_coupon layout id selects the binding built for the existing view, and the result
    // is cast to this type.
    return (PopupCouponBinding)bind(component, view, R.layout.popup_coupon);
  }
}
