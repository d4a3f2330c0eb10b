/*
 * Declares the data-binding class for the recently live screen layout, with a toolbar include and
 * a RecyclerView as fields. The concrete subclass and the view lookup come from the data binding
 * runtime. Each inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_recentlylive, using DataBindingUtil's default component when none is given.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pellavia.yinji.R;

public abstract class ActivityRecentlyLiveBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * _localFieldCount goes to the base class as the number of observable fields this binding
   * tracks; the two view fields are final and set once here.
   */
  protected ActivityRecentlyLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarBinding toolbar, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityRecentlyLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRecentlyLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecentlyLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRecentlyLiveBinding>inflateInternal(inflater, R.layout.activity_recentlylive, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityRecentlyLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRecentlyLiveBinding>inflateInternal(inflater, R.layout.activity_recentlylive, null, false, component);
  }

  public static ActivityRecentlyLiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRecentlyLiveBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind picks the implementation by layout id, so the view must come from
    // activity_recentlylive for this cast to hold.
    return (ActivityRecentlyLiveBinding)bind(component, view, R.layout.activity_recentlylive);
  }
}
