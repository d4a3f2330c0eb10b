/*
 * Holds the two views of one course service row, an ImageView and its ConstraintLayout, together
 * with two bindable values: an int icon type and a CourseServiceDisplay course. Callers obtain an
 * instance from the static inflate or bind factories, every one of which ties the object to
 * R.layout.item_course_service. They then pass values through the abstract setters that a subclass
 * implements, and the getters only read back the last value stored in the protected fields.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellavia.yinji.R;
import com.pellavia.yinji.new_beans.knowledge.CourseServiceDisplay;

/**
 * Data-binding holder for R.layout.item_course_service: one course service row, its icon chosen by the icon type and its title from the course.
 */
public abstract class CourseItemBindingBase extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout itemLayout;

  /**
   * Reads 0 until setIconType stores a value, since an int field starts at zero.
   */
  @Bindable
  protected int mIconType;

  /**
   * Null until setCourse runs, and setCourse also accepts null, so callers of getCourse must
   * handle null.
   */
  @Bindable
  protected CourseServiceDisplay mCourse;

  protected CourseItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon,
      ConstraintLayout itemLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.itemLayout = itemLayout;
  }

  public abstract void setIconType(int iconType);

  public int getIconType() {
    return mIconType;
  }

  public abstract void setCourse(@Nullable CourseServiceDisplay course);

  @Nullable
  public CourseServiceDisplay getCourse() {
    return mCourse;
  }

  /**
   * Uses the default component from DataBindingUtil. When attachToRoot is true the row is added to
   * root; otherwise root only lends its layout parameters.
   */
  @NonNull
  public static CourseItemBindingBase inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseItemBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CourseItemBindingBase>inflateInternal(inflater, R.layout.item_course_service, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the row gets no parent layout parameters
   * and the caller must add getRoot() to a container.
   */
  @NonNull
  public static CourseItemBindingBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseItemBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CourseItemBindingBase>inflateInternal(inflater, R.layout.item_course_service, null, false, component);
  }

  /**
   * The view must be the root of an item_course_service tree, since binding is done against that
   * layout id.
   */
  public static CourseItemBindingBase bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CourseItemBindingBase bind(@NonNull View view, @Nullable Object component) {
    return (CourseItemBindingBase)bind(component, view, R.layout.item_course_service);
  }
}
