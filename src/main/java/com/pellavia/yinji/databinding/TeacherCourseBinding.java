/*
 * Declares the teacher course layout's two views and one bindable flag, mShowContent, whose setter
 * a subclass implements to push the value into the views. Unlike the other data-binding holders
 * here, inflate and bind always use DataBindingUtil's default component and have no overload that
 * takes one.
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
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Data-binding holder for R.layout.fragment_teacher_course: the teacher's course list, and the
 * empty view shown while showContent is false.
 */
public abstract class TeacherCourseBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyView;

  /**
   * false until setShowContent is called; getShowContent returns this field as-is.
   */
  @Bindable
  protected boolean mShowContent;

  protected TeacherCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView emptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
  }

  /**
   * TeacherCourseBindingImpl implements this by storing the value, marking it dirty and requesting
   * a rebind.
   */
  public abstract void setShowContent(boolean showContent);

  public boolean getShowContent() {
    return mShowContent;
  }

  @NonNull
  public static TeacherCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root supplies the layout parameters, and the view is added to it only when attachToRoot is
    // true.
    return ViewDataBinding.<TeacherCourseBinding>inflateInternal(inflater, R.layout.fragment_teacher_course, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TeacherCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<TeacherCourseBinding>inflateInternal(inflater, R.layout.fragment_teacher_course, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be inflated from fragment_teacher_course; the result is cast to this type.
   */
  public static TeacherCourseBinding bind(@NonNull View view) {
    return (TeacherCourseBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_teacher_course);
  }
}
