/*
 * Abstract data-binding base for one category heading in the subject selection list. It holds a
 * single TextView set in the constructor. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with item_question_bank_subject_category, and bind ends in
 * ViewDataBinding.bind with that layout. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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
 * Data-binding holder for R.layout.item_question_bank_subject_category: one category heading of the subject selection.
 */
public abstract class CategoryItemBinding extends ViewDataBinding {
  /**
   * textView is the only view this binding exposes.
   */
  @NonNull
  public final TextView textView;

  protected CategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through unchanged. With true the view is added to root before it is
    // returned, which an item handed to a RecyclerView must not be.
    return ViewDataBinding.<CategoryItemBinding>inflateInternal(inflater, R.layout.item_question_bank_subject_category, root, attachToRoot, component);
  }

  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root means no parent layout params are created, so layout_ attributes on the item's
    // root element are dropped.
    return ViewDataBinding.<CategoryItemBinding>inflateInternal(inflater, R.layout.item_question_bank_subject_category, null, false, component);
  }

  public static CategoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CategoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from item_question_bank_subject_category.
    return (CategoryItemBinding)bind(component, view, R.layout.item_question_bank_subject_category);
  }
}
