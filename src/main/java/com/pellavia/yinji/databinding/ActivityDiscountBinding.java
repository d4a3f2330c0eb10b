/*
 * Typed access to popup_discount: a RecyclerView of discounts inside a content layout, with a
 * cancel text and a close image. inflate creates the tree through ViewDataBinding.inflateInternal,
 * and bind wraps a root that is already inflated. A concrete subclass supplies all four views once
 * through the protected constructor, so the fields never change afterwards.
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
 * Data-binding holder for R.layout.popup_discount: the list of discounts with its close controls.
 */
public abstract class ActivityDiscountBinding extends ViewDataBinding {
  /**
   * A TextView used as a cancel control.
   */
  @NonNull
  public final TextView btnCancel;

  /**
   * Exposed separately from btnCancel, so each control can get its own click listener.
   */
  @NonNull
  public final ImageView btnClose;

  /**
   * The container around the list, exposed beside recyclerView itself.
   */
  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final RecyclerView recyclerView;

  protected ActivityDiscountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCancel,
      ImageView btnClose,
      LinearLayout layoutContent,
      RecyclerView recyclerView) {
    // _localFieldCount is the number of observable fields ViewDataBinding tracks for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.layoutContent = layoutContent;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument form with the default component, so callers need not pass
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDiscountBinding>inflateInternal(inflater, R.layout.popup_discount, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller gets a detached root to place in a popup or other
    // container.
    return ViewDataBinding.<ActivityDiscountBinding>inflateInternal(inflater, R.layout.popup_discount, null, false, component);
  }

  public static ActivityDiscountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDiscountBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding, so the cast holds only for a view inflated from
    // popup_discount.
    return (ActivityDiscountBinding)bind(component, view, R.layout.popup_discount);
  }
}
