/*
 * Plain view binding for the empty course layout, whose root is a FrameLayout with no child views
 * looked up. inflate loads layout_empty_course_1, adds it to the parent if asked, and hands it to
 * bind, which only checks for null and casts.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellavia.yinji.R;

/**
 * 空白课程
 */
@SuppressWarnings("unchecked")
public final class EmptyCourseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  
  private EmptyCourseBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the parent supply layout params. The view is added
    // below only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_empty_course_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyCourseBinding bind(@NonNull View rootView) {
    // A null root raises a NullPointerException naming rootView. A root that is not a FrameLayout
    // fails at the cast with a ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new EmptyCourseBinding((FrameLayout) rootView);
  }
}
