/*
 * Binds the course fragment layout. inflate creates the view tree and hands it to bind. bind
 * requires both the RecyclerView and the SmartRefreshLayout under the root before it builds the
 * object, and throws otherwise. getRoot returns the ConstraintLayout at the top of the layout.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pellavia.yinji.R;

public final class FragMyCourseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvMyCourseFrag;

  @NonNull
  public final SmartRefreshLayout srlMyCourseFrag;

  private FragMyCourseBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvMyCourseFrag, @NonNull SmartRefreshLayout srlMyCourseFrag) {
    this.rootView = rootView;
    this.rvMyCourseFrag = rvMyCourseFrag;
    this.srlMyCourseFrag = srlMyCourseFrag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMyCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMyCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching happens separately so bind receives the
    // inflated root, not parent. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.frag_my_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMyCourseBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run list first, then refresh layout. The first missing id is stored and the
    // constructor is skipped, so a layout lacking both reports rvMyCourseFrag.
    missingId: {
      RecyclerView rvMyCourseFrag = ViewBindings.findChildViewById(rootView, R.id.rvMyCourseFrag);
      if (rvMyCourseFrag == null) {
        id = R.id.rvMyCourseFrag;
        break missingId;
      }

      // The lookup's result is cast to the declared type on assignment. A view with this id of
      // another class fails here with ClassCastException, not at the null check.
      SmartRefreshLayout srlMyCourseFrag = ViewBindings.findChildViewById(rootView, R.id.srlMyCourseFrag);
      if (srlMyCourseFrag == null) {
        id = R.id.srlMyCourseFrag;
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws.
      return new FragMyCourseBinding((ConstraintLayout) rootView, rvMyCourseFrag,
          srlMyCourseFrag);
    }
    // Reached only through a break, so id always holds the first missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
