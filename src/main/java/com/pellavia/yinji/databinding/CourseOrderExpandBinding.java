/*
 * Gives typed handles to six views of the deposit card: three LinearLayout frames, plus three
 * TextViews for the deposit, the amount it expands to and the pay time. The fields are final and
 * set once in the constructor, so a binding always points at the views of the tree it was made
 * for. There are no bindable variables, so callers write text and visibility on these views
 * directly. Every static factory resolves to R.layout.view_order_expand_price.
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
 * Data-binding holder for R.layout.view_order_expand_price: the deposit card, what it expands to and when the rest is paid.
 */
public abstract class CourseOrderExpandBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cardLayout;

  @NonNull
  public final LinearLayout grayFrame;

  @NonNull
  public final LinearLayout orangeFrame;

  @NonNull
  public final TextView tvDeposit;

  @NonNull
  public final TextView tvExpandTo;

  @NonNull
  public final TextView tvPayTime;

  protected CourseOrderExpandBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout cardLayout,
      LinearLayout grayFrame,
      LinearLayout orangeFrame,
      TextView tvDeposit,
      TextView tvExpandTo,
      TextView tvPayTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardLayout = cardLayout;
    this.grayFrame = grayFrame;
    this.orangeFrame = orangeFrame;
    this.tvDeposit = tvDeposit;
    this.tvExpandTo = tvExpandTo;
    this.tvPayTime = tvPayTime;
  }

  /**
   * Forwards to the four-argument variant with DataBindingUtil's default component, which inflates
   * through ViewDataBinding.inflateInternal.
   */
  @NonNull
  public static CourseOrderExpandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseOrderExpandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CourseOrderExpandBinding>inflateInternal(inflater, R.layout.view_order_expand_price, root, attachToRoot, component);
  }

  /**
   * No parent and attachToRoot false, so the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static CourseOrderExpandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseOrderExpandBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CourseOrderExpandBinding>inflateInternal(inflater, R.layout.view_order_expand_price, null, false, component);
  }

  /**
   * The view must come from view_order_expand_price, since binding is done against that layout id.
   */
  public static CourseOrderExpandBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CourseOrderExpandBinding bind(@NonNull View view, @Nullable Object component) {
    return (CourseOrderExpandBinding)bind(component, view, R.layout.view_order_expand_price);
  }
}
