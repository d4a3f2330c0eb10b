/*
 * Binds fragment_my_course, whose LinearLayout root holds a RecyclerView and a SmartRefreshLayout.
 * The root is stored twice, as rootView behind getRoot and as the public myCourseLayout, because
 * findChildViewById searches only below the root. bind checks the two children in order and throws
 * naming the first one missing; otherwise all four references are non-null.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pellavia.yinji.R;

public final class MyCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout myCourseLayout;

  @NonNull
  public final RecyclerView rcCourse;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private MyCourseBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout myCourseLayout,
      @NonNull RecyclerView rcCourse, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.myCourseLayout = myCourseLayout;
    this.rcCourse = rcCourse;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the layout root as the returned view; with attachToParent
    // true a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_my_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCourseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout is also exposed as its own field
      LinearLayout myCourseLayout = (LinearLayout) rootView;

      // rc_course is checked first, so when both children are missing the message names rc_course.
      id = R.id.rc_course;
      RecyclerView rcCourse = ViewBindings.findChildViewById(rootView, id);
      if (rcCourse == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The first two arguments are the same root object.
      return new MyCourseBinding((LinearLayout) rootView, myCourseLayout, rcCourse, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
