/*
 * Keeps the two TextViews of item_new_catelog_title as final public fields and offers static
 * factories that inflate the layout or bind an existing view. Every factory passes
 * R.layout.item_new_catelog_title to the data binding library, which creates the concrete
 * subclass.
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
 * Data-binding holder for R.layout.item_new_catelog_title: one chapter heading of the course
 * catalogue with its expand label.
 */
public abstract class ItemNewCatelogTitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvChapterName;

  @NonNull
  public final TextView tvExpand;

  /**
   * Both parameters are TextViews, so swapping them compiles but exchanges the two fields.
   */
  protected ItemNewCatelogTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvChapterName,
      TextView tvExpand) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvChapterName = tvChapterName;
    this.tvExpand = tvExpand;
  }

  @NonNull
  public static ItemNewCatelogTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNewCatelogTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so this binding never holds any other layout.
    return ViewDataBinding.<ItemNewCatelogTitleBinding>inflateInternal(inflater, R.layout.item_new_catelog_title, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNewCatelogTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNewCatelogTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the root carries no layout params from a container.
    return ViewDataBinding.<ItemNewCatelogTitleBinding>inflateInternal(inflater, R.layout.item_new_catelog_title, null, false, component);
  }

  public static ItemNewCatelogTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNewCatelogTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an item_new_catelog_title layout.
    return (ItemNewCatelogTitleBinding)bind(component, view, R.layout.item_new_catelog_title);
  }
}
