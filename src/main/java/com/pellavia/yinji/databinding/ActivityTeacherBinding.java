/*
 * Abstract data-binding base for the teacher screen. It holds the included title bar as a nested
 * binding and the pager container as a plain View, both fixed in the constructor. Its three static
 * factories call inflateInternal or ViewDataBinding.bind directly with
 * DataBindingUtil.getDefaultComponent(), so none of them accepts a custom component.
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
 * Data-binding holder for R.layout.activity_teacher: the title bar and the container of the
 * teacher's home pager.
 */
public abstract class ActivityTeacherBinding extends ViewDataBinding {
  @NonNull
  public final TeacherTitleBarBinding titleBar;

  /**
   * teacherHome is kept as a plain View, so a caller must cast it before using any more specific
   * API.
   */
  @NonNull
  public final View teacherHome;

  protected ActivityTeacherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TeacherTitleBarBinding titleBar, View teacherHome) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.teacherHome = teacherHome;
  }

  @NonNull
  public static ActivityTeacherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityTeacherBinding>inflateInternal(inflater, R.layout.activity_teacher, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityTeacherBinding>inflateInternal(inflater, R.layout.activity_teacher, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityTeacherBinding bind(@NonNull View view) {
    return (ActivityTeacherBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_teacher);
  }
}
