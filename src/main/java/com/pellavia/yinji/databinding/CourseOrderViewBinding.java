/*
 * Holds the views of the order's course block: a container for course rows, plus a coupon row and
 * an invitation row. Each row is built from a LinearLayout with a hint TextView and a price
 * TextView. The constructor stores every view once in a final field, and there are no bindable
 * variables, so callers fill hints, prices and visibility through these fields. All factories use
 * R.layout.view_order_course, inflating a new tree or binding an existing one.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellavia.yinji.R;

/**
 * Data-binding holder for R.layout.view_order_course: the ordered courses, the coupon row and the school invitation row.
 */
public abstract class CourseOrderViewBinding extends ViewDataBinding {
  /**
   * Empty unless code holding the binding adds course rows to it; this class adds none.
   */
  @NonNull
  public final LinearLayout courseContainer;

  /**
   * Row that frames tvCouponHint and tvCouponPrice; invitationLayout pairs the same way with
   * tvInvitationHint and tvInvitationPrice.
   */
  @NonNull
  public final LinearLayout couponLayout;

  @NonNull
  public final LinearLayout invitationLayout;

  @NonNull
  public final TextView tvCouponHint;

  @NonNull
  public final TextView tvCouponPrice;

  @NonNull
  public final TextView tvInvitationHint;

  @NonNull
  public final TextView tvInvitationPrice;

  protected CourseOrderViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout courseContainer,
      LinearLayout couponLayout,
      LinearLayout invitationLayout,
      TextView tvCouponHint,
      TextView tvCouponPrice,
      TextView tvInvitationHint,
      TextView tvInvitationPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.courseContainer = courseContainer;
    this.couponLayout = couponLayout;
    this.invitationLayout = invitationLayout;
    this.tvCouponHint = tvCouponHint;
    this.tvCouponPrice = tvCouponPrice;
    this.tvInvitationHint = tvInvitationHint;
    this.tvInvitationPrice = tvInvitationPrice;
  }

  /**
   * Uses DataBindingUtil's default component; when attachToRoot is true the block is added to root
   * at once.
   */
  @NonNull
  public static CourseOrderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseOrderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CourseOrderViewBinding>inflateInternal(inflater, R.layout.view_order_course, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the caller must attach getRoot() to a container.
   */
  @NonNull
  public static CourseOrderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseOrderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CourseOrderViewBinding>inflateInternal(inflater, R.layout.view_order_course, null, false, component);
  }

  /**
   * The view must be the root of view_order_course, the layout id this binds against.
   */
  public static CourseOrderViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CourseOrderViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (CourseOrderViewBinding)bind(component, view, R.layout.view_order_course);
  }
}
