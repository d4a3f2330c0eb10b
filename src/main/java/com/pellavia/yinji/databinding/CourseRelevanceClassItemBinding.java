/*
 * Holds typed references to the container and to the title and subtitle TextViews of the course
 * relevance class item layout. Static inflate overloads build
 * R.layout.item_course_relevance_classes, and bind overloads attach to an existing view. Both
 * kinds delegate to ViewDataBinding with either an explicit component or DataBindingUtil's default
 * one. The library supplies the concrete subclass that fills the final fields.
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

public abstract class CourseRelevanceClassItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  /**
   * The argument order is container, subtitle, title. subtitleView and titleView are both
   * TextView, so a subclass that swaps them still compiles but shows each text in the other view.
   */
  protected CourseRelevanceClassItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout container, TextView subtitleView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @NonNull
  public static CourseRelevanceClassItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CourseRelevanceClassItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CourseRelevanceClassItemBinding>inflateInternal(inflater, R.layout.item_course_relevance_classes, null, false, component);
  }

  @NonNull
  public static CourseRelevanceClassItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the parent with attachToRoot false lets the root take the parent's layout params
    // without being added to it. A RecyclerView adapter needs this because the list attaches rows
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CourseRelevanceClassItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CourseRelevanceClassItemBinding>inflateInternal(inflater, R.layout.item_course_relevance_classes, root, attachToRoot, component);
  }

  public static CourseRelevanceClassItemBinding bind(@NonNull View view) {
    // Delegates with the default component. The view must be the root of an
    // item_course_relevance_classes layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CourseRelevanceClassItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CourseRelevanceClassItemBinding)bind(component, view, R.layout.item_course_relevance_classes);
  }
}
