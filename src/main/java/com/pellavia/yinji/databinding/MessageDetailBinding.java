/*
 * Abstract data binding for activity_message_detail that holds the message RecyclerView, its
 * SmartRefreshLayout and the binding of the included toolbar. The static factories either bind an
 * existing view or inflate the layout. The factories without a component argument pass
 * DataBindingUtil.getDefaultComponent on to the deprecated variants that take one, so every path
 * ends in bind or inflateInternal with this layout id.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pellavia.yinji.R;

public abstract class MessageDetailBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The included toolbar is exposed as its own binding, so its views are reached through titleBar
   * rather than as fields of this class.
   */
  @NonNull
  public final ToolbarBinding titleBar;

  protected MessageDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView messageList, SmartRefreshLayout refreshLayout, ToolbarBinding titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageList = messageList;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
  }

  public static MessageDetailBinding fromView(@NonNull View view) {
    return fromViewAndComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageDetailBinding fromViewAndComponent(@NonNull View view,
      @Nullable Object component) {
    // bind returns the binding for view against activity_message_detail; the cast assumes that
    // layout maps to this type.
    return (MessageDetailBinding)bind(component, view, R.layout.activity_message_detail);
  }

  @NonNull
  public static MessageDetailBinding fromInflater(@NonNull LayoutInflater inflater) {
    return fromInflaterAndComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MessageDetailBinding fromInflaterAndParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return fromInflaterParentAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MessageDetailBinding fromInflaterParentAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding; parent and attachToParent are
    // forwarded unchanged rather than handled here.
    return (MessageDetailBinding)inflateInternal(inflater, R.layout.activity_message_detail, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static MessageDetailBinding fromInflaterAndComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Works like the parent variant with no parent and no attaching, so the root is inflated
    // detached.
    return (MessageDetailBinding)inflateInternal(inflater, R.layout.activity_message_detail, null, false, component);
  }
}
