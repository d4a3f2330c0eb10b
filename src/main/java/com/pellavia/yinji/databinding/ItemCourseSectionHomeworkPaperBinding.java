/*
 * Binds a course section homework paper row: a LinearLayout root holding the paper name, an action
 * label and an arrow image. inflate creates the row and calls bind, which looks up the three
 * children by id and returns a binding only if all are present. Otherwise bind throws a
 * NullPointerException naming the first missing id.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavia.yinji.R;

public final class ItemCourseSectionHomeworkPaperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView homeworkPaperAction;

  @NonNull
  public final ImageView homeworkPaperArrow;

  @NonNull
  public final TextView homeworkPaperName;

  private ItemCourseSectionHomeworkPaperBinding(@NonNull LinearLayout rootView,
      @NonNull TextView homeworkPaperAction, @NonNull ImageView homeworkPaperArrow,
      @NonNull TextView homeworkPaperName) {
    this.rootView = rootView;
    this.homeworkPaperAction = homeworkPaperAction;
    this.homeworkPaperArrow = homeworkPaperArrow;
    this.homeworkPaperName = homeworkPaperName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseSectionHomeworkPaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseSectionHomeworkPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching and added afterwards only when asked; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_course_section_homework_paper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseSectionHomeworkPaperBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // The lookups run in the order action, arrow, name. For a row missing homeworkPaperArrow, the
    // message names it and homeworkPaperName is not searched.
    missingId: {
      id = R.id.homeworkPaperAction;
      TextView homeworkPaperAction = ViewBindings.findChildViewById(rootView, id);
      if (homeworkPaperAction == null) {
        break missingId;
      }

      id = R.id.homeworkPaperArrow;
      ImageView homeworkPaperArrow = ViewBindings.findChildViewById(rootView, id);
      if (homeworkPaperArrow == null) {
        break missingId;
      }

      id = R.id.homeworkPaperName;
      TextView homeworkPaperName = ViewBindings.findChildViewById(rootView, id);
      if (homeworkPaperName == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed, so every field of the binding is non-null.
      return new ItemCourseSectionHomeworkPaperBinding((LinearLayout) rootView, homeworkPaperAction,
          homeworkPaperArrow, homeworkPaperName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
