/*
 * Binds the course card layout, R.layout.item_card_course_one, to seventeen public view fields
 * plus a private root. The inflate overloads load the layout and pass the root to bind. bind looks
 * up sixteen children under the root in a fixed order and stops at the first one that is missing.
 * The seventeenth field, container, is the root itself, taken by a cast rather than a lookup. The
 * constructor runs only when every lookup succeeds, so no field of a built instance is null.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavia.yinji.R;
import com.pellavia.yinji.widget.CustomRoundAngleImageView;

public final class CourseCardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomRow;

  @NonNull
  public final TextView classHourText;

  /**
   * Declared as CustomRoundAngleImageView, so the course_cover view in the layout must be that
   * class. A different class fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final CustomRoundAngleImageView courseCover;

  /**
   * Not a child view: bind fills it from the cast root, so it cannot be reported missing and
   * always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView courseTimeText;

  @NonNull
  public final FrameLayout coverGroup;

  @NonNull
  public final LinearLayout infoRow;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView signUpNumText;

  @NonNull
  public final LinearLayout teacherOneGroup;

  @NonNull
  public final ImageView teacherOneImage;

  @NonNull
  public final TextView teacherOneNameText;

  @NonNull
  public final TextView teacherSplitText;

  @NonNull
  public final TextView teacherThreeNameText;

  @NonNull
  public final TextView teacherTwoNameText;

  @NonNull
  public final TextView timeSplitText;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments are positional and most share a type, so a swapped pair would compile silently. bind
   * passes the cast root twice, once as rootView and once as container.
   */
  private CourseCardItemBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bottomRow,
      @NonNull TextView classHourText, @NonNull CustomRoundAngleImageView courseCover,
      @NonNull ConstraintLayout container, @NonNull TextView courseTimeText,
      @NonNull FrameLayout coverGroup, @NonNull LinearLayout infoRow, @NonNull TextView priceText,
      @NonNull TextView signUpNumText, @NonNull LinearLayout teacherOneGroup,
      @NonNull ImageView teacherOneImage, @NonNull TextView teacherOneNameText,
      @NonNull TextView teacherSplitText, @NonNull TextView teacherThreeNameText,
      @NonNull TextView teacherTwoNameText, @NonNull TextView timeSplitText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bottomRow = bottomRow;
    this.classHourText = classHourText;
    this.courseCover = courseCover;
    this.container = container;
    this.courseTimeText = courseTimeText;
    this.coverGroup = coverGroup;
    this.infoRow = infoRow;
    this.priceText = priceText;
    this.signUpNumText = signUpNumText;
    this.teacherOneGroup = teacherOneGroup;
    this.teacherOneImage = teacherOneImage;
    this.teacherOneNameText = teacherOneNameText;
    this.teacherSplitText = teacherSplitText;
    this.teacherThreeNameText = teacherThreeNameText;
    this.teacherTwoNameText = teacherTwoNameText;
    this.timeSplitText = timeSplitText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true, parent must be
    // non-null, or the addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.item_card_course_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseCardItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Every break jumps past the return to the throw after this block, with id naming the lookup
    // that failed.
    missingId: {
      id = R.id.bottom_row;
      LinearLayout bottomRow = ViewBindings.findChildViewById(rootView, id);
      if (bottomRow == null) {
        break missingId;
      }

      // If several children are missing, only the first in this order is reported. For example,
      // with class_hour and price both absent, the error names id/class_hour.
      id = R.id.class_hour;
      TextView classHourText = ViewBindings.findChildViewById(rootView, id);
      if (classHourText == null) {
        break missingId;
      }

      id = R.id.course_cover;
      CustomRoundAngleImageView courseCover = ViewBindings.findChildViewById(rootView, id);
      if (courseCover == null) {
        break missingId;
      }

      // No lookup here: the root is cast directly. A root of another class fails with
      // ClassCastException at this point, before the remaining IDs are checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.course_time;
      TextView courseTimeText = ViewBindings.findChildViewById(rootView, id);
      if (courseTimeText == null) {
        break missingId;
      }

      id = R.id.cover_group;
      FrameLayout coverGroup = ViewBindings.findChildViewById(rootView, id);
      if (coverGroup == null) {
        break missingId;
      }

      id = R.id.info_row;
      LinearLayout infoRow = ViewBindings.findChildViewById(rootView, id);
      if (infoRow == null) {
        break missingId;
      }

      id = R.id.price;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // A missing view at this step is reported as id/singUpNum, the resource name, not by the
      // field name.
      id = R.id.singUpNum;
      TextView signUpNumText = ViewBindings.findChildViewById(rootView, id);
      if (signUpNumText == null) {
        break missingId;
      }

      id = R.id.teacher_one_group;
      LinearLayout teacherOneGroup = ViewBindings.findChildViewById(rootView, id);
      if (teacherOneGroup == null) {
        break missingId;
      }

      id = R.id.teacher_one_img;
      ImageView teacherOneImage = ViewBindings.findChildViewById(rootView, id);
      if (teacherOneImage == null) {
        break missingId;
      }

      id = R.id.teacher_one_name;
      TextView teacherOneNameText = ViewBindings.findChildViewById(rootView, id);
      if (teacherOneNameText == null) {
        break missingId;
      }

      id = R.id.teacher_split;
      TextView teacherSplitText = ViewBindings.findChildViewById(rootView, id);
      if (teacherSplitText == null) {
        break missingId;
      }

      // Lookups follow the ID names, so teacher_three_name is checked before teacher_two_name. If
      // both are missing, id/teacher_three_name is the one reported.
      id = R.id.teacher_three_name;
      TextView teacherThreeNameText = ViewBindings.findChildViewById(rootView, id);
      if (teacherThreeNameText == null) {
        break missingId;
      }

      id = R.id.teacher_two_name;
      TextView teacherTwoNameText = ViewBindings.findChildViewById(rootView, id);
      if (teacherTwoNameText == null) {
        break missingId;
      }

      id = R.id.time_split;
      TextView timeSplitText = ViewBindings.findChildViewById(rootView, id);
      if (timeSplitText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups returned non-null.
      return new CourseCardItemBinding((ConstraintLayout) rootView, bottomRow, classHourText,
          courseCover, container, courseTimeText, coverGroup, infoRow, priceText, signUpNumText,
          teacherOneGroup, teacherOneImage, teacherOneNameText, teacherSplitText,
          teacherThreeNameText, teacherTwoNameText, timeSplitText, titleText);
    }
    // getResourceName returns package:type/entry, so a missing price view reads "Missing required
    // view with ID: com.pellavia.yinji:id/price".
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName needs id to be a valid resource, and it is, since id always holds one of the
    // R.id constants above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
