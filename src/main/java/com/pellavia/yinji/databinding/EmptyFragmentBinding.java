/*
 * Binds R.layout.fragment_empty without exposing any child view or variable, so the only thing a
 * caller gets is the root through getRoot. The inflate overloads and bind all end in
 * ViewDataBinding with this layout id. The component variants take an explicit component; the
 * others use DataBindingUtil's default one.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellavia.yinji.R;

/**
 * Data-binding holder for R.layout.fragment_empty, a bare ConstraintLayout.
 */
public abstract class EmptyFragmentBinding extends ViewDataBinding {
  /**
   * Takes no view arguments, only what ViewDataBinding itself needs.
   */
  protected EmptyFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * When attachToRoot is false, root only lends layout parameters and the caller attaches the
   * view.
   */
  @NonNull
  public static EmptyFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptyFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EmptyFragmentBinding>inflateInternal(inflater, R.layout.fragment_empty, root, attachToRoot, component);
  }

  /**
   * No parent and attachToRoot false, so the caller adds the root to a container.
   */
  @NonNull
  public static EmptyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptyFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<EmptyFragmentBinding>inflateInternal(inflater, R.layout.fragment_empty, null, false, component);
  }

  /**
   * The view must be the root of a fragment_empty tree.
   */
  public static EmptyFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmptyFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (EmptyFragmentBinding)bind(component, view, R.layout.fragment_empty);
  }
}
