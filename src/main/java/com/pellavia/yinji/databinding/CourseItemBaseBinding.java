/*
 * Abstract data-binding base for one course row of a teacher. It holds seventeen view references
 * fixed in the constructor, plus three @Bindable variables: an image transformation, a click
 * listener and a CourseEntity.ListBean course. The setters are abstract, so a concrete subclass
 * must store each value and trigger rebinding. The getters here return the stored field, which
 * stays null until its setter runs. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(), and every factory ends in inflateInternal or
 * ViewDataBinding.bind with item_teacher_course.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellavia.yinji.R;
import com.pellavia.yinji.home.moudle.CourseEntity;
import com.pellavia.yinji.utils.CircleCropTransformation;

/**
 * Data-binding holder for R.layout.item_teacher_course: one course of a teacher, with its title,
 * time, class hours, price, purchase info, status, corner tag and up to three teachers.
 */
public abstract class CourseItemBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView classHourText;

  /**
   * cornerContainer is a TextView, so it carries the corner tag text itself and holds no children.
   */
  @NonNull
  public final TextView cornerContainer;

  @NonNull
  public final ConstraintLayout courseGroup;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView purchaseInfoText;

  @NonNull
  public final TextView statusText;

  /**
   * The teacher slots are fixed triples of layout, avatar and name, so this row can show at most
   * three teachers.
   */
  @NonNull
  public final LinearLayout firstTeacherLayout;

  @NonNull
  public final ImageView firstTeacherAvatar;

  @NonNull
  public final TextView firstTeacherName;

  @NonNull
  public final LinearLayout secondTeacherLayout;

  @NonNull
  public final ImageView secondTeacherAvatar;

  @NonNull
  public final TextView secondTeacherName;

  @NonNull
  public final LinearLayout thirdTeacherLayout;

  @NonNull
  public final ImageView thirdTeacherAvatar;

  @NonNull
  public final TextView thirdTeacherName;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected CircleCropTransformation mHandler;

  @Bindable
  protected View.OnClickListener mClickListener;

  @Bindable
  protected CourseEntity.ListBean mCourse;

  protected CourseItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView classHourText,
      TextView cornerContainer,
      ConstraintLayout courseGroup,
      TextView priceText,
      TextView purchaseInfoText,
      TextView statusText,
      LinearLayout firstTeacherLayout,
      ImageView firstTeacherAvatar,
      TextView firstTeacherName,
      LinearLayout secondTeacherLayout,
      ImageView secondTeacherAvatar,
      TextView secondTeacherName,
      LinearLayout thirdTeacherLayout,
      ImageView thirdTeacherAvatar,
      TextView thirdTeacherName,
      TextView timeText,
      TextView titleText) {
    // The super call must run before any field is assigned. _localFieldCount sizes the observer
    // array for observable local fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.classHourText = classHourText;
    this.cornerContainer = cornerContainer;
    this.courseGroup = courseGroup;
    this.priceText = priceText;
    this.purchaseInfoText = purchaseInfoText;
    this.statusText = statusText;
    this.firstTeacherLayout = firstTeacherLayout;
    this.firstTeacherAvatar = firstTeacherAvatar;
    this.firstTeacherName = firstTeacherName;
    this.secondTeacherLayout = secondTeacherLayout;
    this.secondTeacherAvatar = secondTeacherAvatar;
    this.secondTeacherName = secondTeacherName;
    this.thirdTeacherLayout = thirdTeacherLayout;
    this.thirdTeacherAvatar = thirdTeacherAvatar;
    this.thirdTeacherName = thirdTeacherName;
    this.timeText = timeText;
    this.titleText = titleText;
  }

  public abstract void setHandler(@Nullable CircleCropTransformation handler);

  @Nullable
  public CircleCropTransformation getHandler() {
    return mHandler;
  }

  /**
   * Whatever listener is set here becomes the value getClickListener returns; null is accepted.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * Setting a course replaces the one held before, and getCourse then returns the new value.
   */
  public abstract void setCourse(@Nullable CourseEntity.ListBean course);

  /**
   * Returns null until setCourse has run, because the constructor never sets mCourse.
   */
  @Nullable
  public CourseEntity.ListBean getCourse() {
    return mCourse;
  }

  @NonNull
  public static CourseItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through unchanged. With true the row is attached to root before the
    // binding comes back.
    return ViewDataBinding.<CourseItemBaseBinding>inflateInternal(inflater, R.layout.item_teacher_course, root, attachToRoot, component);
  }

  @NonNull
  public static CourseItemBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null root and attachToRoot false, the row is returned detached and without parent
    // layout params.
    return ViewDataBinding.<CourseItemBaseBinding>inflateInternal(inflater, R.layout.item_teacher_course, null, false, component);
  }

  public static CourseItemBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CourseItemBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from item_teacher_course.
    return (CourseItemBaseBinding)bind(component, view, R.layout.item_teacher_course);
  }
}
