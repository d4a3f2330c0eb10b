/*
 * Exposes the RecyclerView and retry TextView of the course evaluation screen, plus three bindable
 * booleans for the empty, error and loading states. Callers get an instance from the static
 * factories, all tied to R.layout.fragment_course_eva, then set the states through the abstract
 * setters a subclass implements. The getters read back the protected fields. The three flags are
 * independent, so nothing here stops two of them from being true at once.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pellavia.yinji.R;

/**
 * Data-binding holder for R.layout.fragment_course_eva: the course evaluation list with its empty,
 * error and loading states.
 */
public abstract class FragmentCourseEvaBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView retryView;

  /**
   * All three flags start false, the default for a boolean field, until their setters run.
   */
  @Bindable
  protected boolean mShowEmpty;

  @Bindable
  protected boolean mShowError;

  @Bindable
  protected boolean mShowLoading;

  protected FragmentCourseEvaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      TextView retryView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.retryView = retryView;
  }

  /**
   * FragmentCourseEvaBindingImpl implements these setters by storing the value, setting a dirty
   * bit and requesting a rebind.
   */
  public abstract void setShowEmpty(boolean showEmpty);

  public boolean getShowEmpty() {
    return mShowEmpty;
  }

  public abstract void setShowError(boolean showError);

  public boolean getShowError() {
    return mShowError;
  }

  public abstract void setShowLoading(boolean showLoading);

  public boolean getShowLoading() {
    return mShowLoading;
  }

  /**
   * Uses DataBindingUtil's default component; with attachToRoot false, root only lends layout
   * parameters.
   */
  @NonNull
  public static FragmentCourseEvaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCourseEvaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCourseEvaBinding>inflateInternal(inflater, R.layout.fragment_course_eva, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCourseEvaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCourseEvaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentCourseEvaBinding>inflateInternal(inflater, R.layout.fragment_course_eva, null, false, component);
  }

  /**
   * The view must be the root of a fragment_course_eva tree.
   */
  public static FragmentCourseEvaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCourseEvaBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCourseEvaBinding)bind(component, view, R.layout.fragment_course_eva);
  }
}
