/*
 * Binds the layout_calendar_course4 layout, whose only required child is the view with ID
 * icHeaderCourse. inflate builds the layout and passes it to bind, which finds that child, wraps
 * it in a CourseHeaderBinding and hands both to the private constructor.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavia.yinji.R;

public final class CalendarCourseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This nested binding is built from the icHeaderCourse view, so that view's own fields are
   * reached through it.
   */
  @NonNull
  public final CourseHeaderBinding icHeaderCourse;

  private CalendarCourseBinding(@NonNull ConstraintLayout rootView,
      @NonNull CourseHeaderBinding icHeaderCourse) {
    this.rootView = rootView;
    this.icHeaderCourse = icHeaderCourse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_calendar_course4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarCourseBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the ID of the view that was not found.
    int id;
    missingId: {
      id = R.id.icHeaderCourse;
      // The child is fetched as a plain View because only CourseHeaderBinding.bind needs its
      // concrete type.
      View icHeaderCourse = ViewBindings.findChildViewById(rootView, id);
      if (icHeaderCourse == null) {
        break missingId;
      }
      CourseHeaderBinding binding_icHeaderCourse = CourseHeaderBinding.bind(icHeaderCourse);

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new CalendarCourseBinding((ConstraintLayout) rootView, binding_icHeaderCourse);
    }
    // The only ID that can reach this point is icHeaderCourse, so its resource name becomes the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
