/*
 * Keeps the seven views of item_new_catelog as final public fields and offers static factories
 * that either inflate the layout or bind an existing view. Each factory ends in
 * ViewDataBinding.inflateInternal or bind with the same layout id. The data binding library
 * supplies the concrete subclass, and that subclass's constructor hands the views to this one.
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
 * Data-binding holder for R.layout.item_new_catelog: one section row of the course catalogue with
 * its index, name, teacher, live time and audition icon.
 */
public abstract class ItemNewCatelogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentGroup;

  @NonNull
  public final ImageView ivAudition;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvSectionName;

  @NonNull
  public final TextView tvTeacher;

  @NonNull
  public final TextView tvLiveTime;

  @NonNull
  public final View vDivider;

  /**
   * Views are taken in field order. Four of them are TextViews, so a subclass that passes them in
   * the wrong order still compiles but binds the wrong text.
   */
  protected ItemNewCatelogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentGroup,
      ImageView ivAudition,
      TextView tvIndex,
      TextView tvSectionName,
      TextView tvTeacher,
      TextView tvLiveTime,
      View vDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentGroup = contentGroup;
    this.ivAudition = ivAudition;
    this.tvIndex = tvIndex;
    this.tvSectionName = tvSectionName;
    this.tvTeacher = tvTeacher;
    this.tvLiveTime = tvLiveTime;
    this.vDivider = vDivider;
  }

  @NonNull
  public static ItemNewCatelogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the component set through DataBindingUtil.setDefaultComponent, or null if none was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNewCatelogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so this binding never holds any other layout.
    return ViewDataBinding.<ItemNewCatelogBinding>inflateInternal(inflater, R.layout.item_new_catelog, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNewCatelogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNewCatelogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and no attach, the root gets no layout params from a container, and the
    // caller must add it to a view group.
    return ViewDataBinding.<ItemNewCatelogBinding>inflateInternal(inflater, R.layout.item_new_catelog, null, false, component);
  }

  public static ItemNewCatelogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNewCatelogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an item_new_catelog layout.
    return (ItemNewCatelogBinding)bind(component, view, R.layout.item_new_catelog);
  }
}
