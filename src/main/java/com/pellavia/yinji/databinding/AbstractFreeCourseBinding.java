/*
 * Typed access to item_free_course, whose one exposed view is the free-course RecyclerView.
 * inflate builds the layout through ViewDataBinding.inflateInternal, and bind wraps a view that is
 * already inflated. The rvFreeCourse field is set once by a subclass through the protected
 * constructor.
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
 * Data-binding holder for R.layout.item_free_course: the free course list.
 */
public abstract class AbstractFreeCourseBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvFreeCourse;

  protected AbstractFreeCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvFreeCourse) {
    super(_bindingComponent, _root, _localFieldCount);
    // The field is final, so it always refers to the RecyclerView of the tree this binding was
    // built for.
    this.rvFreeCourse = rvFreeCourse;
  }

  @NonNull
  public static AbstractFreeCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the app's default component; the four-argument overload lets a caller supply another
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AbstractFreeCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AbstractFreeCourseBinding>inflateInternal(inflater, R.layout.item_free_course, root, attachToRoot, component);
  }

  @NonNull
  public static AbstractFreeCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AbstractFreeCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the root's layout_ attributes are not applied until
    // the caller adds the view to a container.
    return ViewDataBinding.<AbstractFreeCourseBinding>inflateInternal(inflater, R.layout.item_free_course, null, false, component);
  }

  public static AbstractFreeCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AbstractFreeCourseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id, so the view must come from item_free_course.
    return (AbstractFreeCourseBinding)bind(component, view, R.layout.item_free_course);
  }
}
