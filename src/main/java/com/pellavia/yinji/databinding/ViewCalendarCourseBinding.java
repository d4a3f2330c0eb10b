/*
 * Binds the calendar course view layout for view binding: a LinearLayout root and thirteen
 * required children, covering a header, two course info rows, status and avatar images, several
 * texts and a divider. inflate always ends in bind, which searches for the children one by one in
 * a fixed order and either builds the binding with all thirteen or throws for the first absent id.
 * Several fields are named differently from the ids they are found by, so the lookup lines in
 * bind, not the field names, tie each field to the layout.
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

public final class ViewCalendarCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from id ivCourseStatus, not an id named after this field.
   */
  @NonNull
  public final ImageView ivStatus;

  /**
   * Filled from id ivCurrentCourseTeacherImg.
   */
  @NonNull
  public final ImageView ivTeacherAvatar;

  @NonNull
  public final LinearLayout llCourseInfo;

  /**
   * Filled from id llCourseInfo2.
   */
  @NonNull
  public final LinearLayout llCourseInfoSecondary;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvCourseStatus;

  @NonNull
  public final TextView tvCourseTag;

  @NonNull
  public final TextView tvListenerCourse;

  @NonNull
  public final TextView tvSchoolTime;

  @NonNull
  public final TextView tvTeacherName;

  @NonNull
  public final TextView tvTodayVideoName;

  /**
   * Declared as a plain View, so any view class with that id is accepted.
   */
  @NonNull
  public final View vCourseDivider;

  private ViewCalendarCourseBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivStatus,
      @NonNull ImageView ivTeacherAvatar, @NonNull LinearLayout llCourseInfo,
      @NonNull LinearLayout llCourseInfoSecondary, @NonNull LinearLayout llHeader,
      @NonNull TextView tvCourseName, @NonNull TextView tvCourseStatus,
      @NonNull TextView tvCourseTag, @NonNull TextView tvListenerCourse,
      @NonNull TextView tvSchoolTime, @NonNull TextView tvTeacherName,
      @NonNull TextView tvTodayVideoName, @NonNull View vCourseDivider) {
    // Each field keeps the view passed in; bind is the only caller, since the constructor is
    // private.
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.ivTeacherAvatar = ivTeacherAvatar;
    this.llCourseInfo = llCourseInfo;
    this.llCourseInfoSecondary = llCourseInfoSecondary;
    this.llHeader = llHeader;
    this.tvCourseName = tvCourseName;
    this.tvCourseStatus = tvCourseStatus;
    this.tvCourseTag = tvCourseTag;
    this.tvListenerCourse = tvListenerCourse;
    this.tvSchoolTime = tvSchoolTime;
    this.tvTeacherName = tvTeacherName;
    this.tvTodayVideoName = tvTodayVideoName;
    this.vCourseDivider = vCourseDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCalendarCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCalendarCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater; addView below does it, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_calendar_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCalendarCourseBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id, which is then reported.
    int id;
    missingId: {
      // Lookups run in the order below, so when several ids are missing the message names the
      // earliest one in this order; for example, ivCourseStatus is reported before tvCourseName.
      id = R.id.ivCourseStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.ivCurrentCourseTeacherImg;
      ImageView ivTeacherAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivTeacherAvatar == null) {
        break missingId;
      }

      id = R.id.llCourseInfo;
      LinearLayout llCourseInfo = ViewBindings.findChildViewById(rootView, id);
      if (llCourseInfo == null) {
        break missingId;
      }

      id = R.id.llCourseInfo2;
      LinearLayout llCourseInfoSecondary = ViewBindings.findChildViewById(rootView, id);
      if (llCourseInfoSecondary == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.tvCourseName;
      TextView tvCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tvCourseStatus;
      TextView tvCourseStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseStatus == null) {
        break missingId;
      }

      id = R.id.tvCourseTag;
      TextView tvCourseTag = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTag == null) {
        break missingId;
      }

      id = R.id.tvListenerCourse;
      TextView tvListenerCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvListenerCourse == null) {
        break missingId;
      }

      id = R.id.tvSchoolTime;
      TextView tvSchoolTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSchoolTime == null) {
        break missingId;
      }

      id = R.id.tvTeacherName;
      TextView tvTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherName == null) {
        break missingId;
      }

      id = R.id.tvTodayVideoName;
      TextView tvTodayVideoName = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayVideoName == null) {
        break missingId;
      }

      id = R.id.vCourseDivider;
      // findChildViewById returns null when no descendant of the root has the id, which counts as
      // missing.
      View vCourseDivider = ViewBindings.findChildViewById(rootView, id);
      if (vCourseDivider == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the root is cast here, so a root that is
      // not a LinearLayout throws ClassCastException instead of the missing-id error.
      return new ViewCalendarCourseBinding((LinearLayout) rootView, ivStatus, ivTeacherAvatar,
          llCourseInfo, llCourseInfoSecondary, llHeader, tvCourseName, tvCourseStatus, tvCourseTag,
          tvListenerCourse, tvSchoolTime, tvTeacherName, tvTodayVideoName, vCourseDivider);
    }
    // Turns the id left by the failing lookup into its full resource name for the message; for
    // example, the id of llCourseInfo2 when only that child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
