/*
 * Abstract data binding for item_logistics_tracking that holds an ImageView and two TextViews set
 * by the concrete subclass's constructor. The static inflate and bind overloads all pass that
 * layout id to the data binding runtime, which creates the subclass. The shorter overloads supply
 * DataBindingUtil's default component.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellavia.yinji.R;

public abstract class LogisticsTrackingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView deliverImage;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView statusText;

  /**
   * _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from it.
   */
  protected LogisticsTrackingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView deliverImage, TextView detailText, TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deliverImage = deliverImage;
    this.detailText = detailText;
    this.statusText = statusText;
  }

  @NonNull
  public static LogisticsTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LogisticsTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout_ attributes are not resolved until a container adds the
    // view.
    return ViewDataBinding.<LogisticsTrackingBinding>inflateInternal(inflater, R.layout.item_logistics_tracking, null, false, component);
  }

  @NonNull
  public static LogisticsTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LogisticsTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing root lets the root's layout_ attributes resolve against it even when attachToRoot is
    // false.
    return ViewDataBinding.<LogisticsTrackingBinding>inflateInternal(inflater, R.layout.item_logistics_tracking, root, attachToRoot, component);
  }

  public static LogisticsTrackingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LogisticsTrackingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds when the runtime maps item_logistics_tracking to this class.
    return (LogisticsTrackingBinding)bind(component, view, R.layout.item_logistics_tracking);
  }
}
