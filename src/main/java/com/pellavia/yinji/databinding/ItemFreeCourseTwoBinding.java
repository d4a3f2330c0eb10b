/*
 * Exposes the RecyclerView of item_free_course_two as rvFreeCourse and offers static ways to
 * obtain the binding. The inflate overloads create the views from this layout through
 * inflateInternal, and bind returns the binding for a view already inflated from it. Overloads
 * without a component argument fill it with DataBindingUtil.getDefaultComponent() and call the
 * deprecated ones.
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

/**
 * Data-binding holder for R.layout.item_free_course_two: a two-column grid of free courses.
 */
public abstract class ItemFreeCourseTwoBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvFreeCourse;

  protected ItemFreeCourseTwoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvFreeCourse) {
    super(_bindingComponent, _root, _localFieldCount);
    // Stored after the superclass has recorded the root. The field is final and never reassigned.
    this.rvFreeCourse = rvFreeCourse;
  }

  @NonNull
  public static ItemFreeCourseTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the new root to root. False uses root, when it is non-null, only for
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFreeCourseTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFreeCourseTwoBinding>inflateInternal(inflater, R.layout.item_free_course_two, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFreeCourseTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFreeCourseTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching, so the caller must add the root to a view hierarchy.
    return ViewDataBinding.<ItemFreeCourseTwoBinding>inflateInternal(inflater, R.layout.item_free_course_two, null, false, component);
  }

  public static ItemFreeCourseTwoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFreeCourseTwoBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by this layout id. The cast assumes the view came from
    // item_free_course_two.
    return (ItemFreeCourseTwoBinding)bind(component, view, R.layout.item_free_course_two);
  }
}
