/*
 * Holds the views of item_free_course_three as public final fields. Each course slot is made of a
 * ConstraintLayout, a LinearLayout, an image and name, time, price and subscribe TextViews. The
 * constructor hands the root and field count to ViewDataBinding and then stores the views a
 * subclass passes in. The static inflate overloads create this layout through inflateInternal, and
 * bind returns the binding for an already inflated view. Overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent() to the deprecated ones.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellavia.yinji.R;

/**
 * Data-binding holder for R.layout.item_free_course_three: three courses side by side, each with
 * its picture, name, time, price and subscribe button.
 */
public abstract class ItemFreeCourseThreeBinding extends ViewDataBinding {
  /**
   * Fields come in groups of three of one kind, named with no suffix and with suffixes 2 and 3, or
   * with 1, 2 and 3 for the two layout kinds.
   */
  @NonNull
  public final ConstraintLayout clCOurse2;

  @NonNull
  public final ConstraintLayout clCourse1;

  @NonNull
  public final ConstraintLayout clCourse3;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivImg2;

  @NonNull
  public final ImageView ivImg3;

  @NonNull
  public final LinearLayout llCourse1;

  @NonNull
  public final LinearLayout llCourse2;

  @NonNull
  public final LinearLayout llCourse3;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvCourseName2;

  @NonNull
  public final TextView tvCourseName3;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPrice2;

  @NonNull
  public final TextView tvPrice3;

  @NonNull
  public final TextView tvSubscribe;

  @NonNull
  public final TextView tvSubscribe2;

  @NonNull
  public final TextView tvSubscribe3;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTime2;

  @NonNull
  public final TextView tvTime3;

  /**
   * Parameters arrive in character order of the view ids, which puts clCOurse2 before clCourse1
   * because 'O' sorts before 'o'. A subclass must pass the views in exactly this order.
   */
  protected ItemFreeCourseThreeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clCOurse2,
      ConstraintLayout clCourse1,
      ConstraintLayout clCourse3,
      ImageView ivImg,
      ImageView ivImg2,
      ImageView ivImg3,
      LinearLayout llCourse1,
      LinearLayout llCourse2,
      LinearLayout llCourse3,
      TextView tvCourseName,
      TextView tvCourseName2,
      TextView tvCourseName3,
      TextView tvPrice,
      TextView tvPrice2,
      TextView tvPrice3,
      TextView tvSubscribe,
      TextView tvSubscribe2,
      TextView tvSubscribe3,
      TextView tvTime,
      TextView tvTime2,
      TextView tvTime3) {
    // Gives the root and the number of observed local fields to ViewDataBinding before the views
    // are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.clCOurse2 = clCOurse2;
    this.clCourse1 = clCourse1;
    this.clCourse3 = clCourse3;
    this.ivImg = ivImg;
    this.ivImg2 = ivImg2;
    this.ivImg3 = ivImg3;
    this.llCourse1 = llCourse1;
    this.llCourse2 = llCourse2;
    this.llCourse3 = llCourse3;
    this.tvCourseName = tvCourseName;
    this.tvCourseName2 = tvCourseName2;
    this.tvCourseName3 = tvCourseName3;
    this.tvPrice = tvPrice;
    this.tvPrice2 = tvPrice2;
    this.tvPrice3 = tvPrice3;
    this.tvSubscribe = tvSubscribe;
    this.tvSubscribe2 = tvSubscribe2;
    this.tvSubscribe3 = tvSubscribe3;
    this.tvTime = tvTime;
    this.tvTime2 = tvTime2;
    this.tvTime3 = tvTime3;
  }

  @NonNull
  public static ItemFreeCourseThreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component registered with DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFreeCourseThreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_free_course_three and returns the binding created for it. The views
    // are attached to root only when attachToRoot is true.
    return ViewDataBinding.<ItemFreeCourseThreeBinding>inflateInternal(inflater, R.layout.item_free_course_three, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFreeCourseThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFreeCourseThreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the new views stay detached and the root's
    // layout attributes are not resolved against a parent.
    return ViewDataBinding.<ItemFreeCourseThreeBinding>inflateInternal(inflater, R.layout.item_free_course_three, null, false, component);
  }

  public static ItemFreeCourseThreeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFreeCourseThreeBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from this layout, looked up by the layout
    // id. The cast assumes the view came from that layout.
    return (ItemFreeCourseThreeBinding)bind(component, view, R.layout.item_free_course_three);
  }
}
