/*
 * Holds typed references to the course detail header: plain views, the custom video player and six
 * nested bindings for included layouts, plus a bindable CourseDetailShareViewModel. The view
 * references are fixed once in the protected constructor. The view model is set through the
 * abstract setViewModel and read back through getViewModel. The static inflate and bind overloads
 * create or attach the binding for R.layout.layout_course_detail_top, and use
 * DataBindingUtil.getDefaultComponent() when no component is given.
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

import com.google.android.flexbox.FlexboxLayout;
import com.pellavia.yinji.R;
import com.pellavia.yinji.new_ui.course_detail.CourseDetailGsyVideoPlayer;
import com.pellavia.yinji.new_ui.course_detail.viewmodel.CourseDetailShareViewModel;

/**
 * Data-binding holder for R.layout.layout_course_detail_top: the top of the course detail, with
 * the cover and video player, the title, promotion and expand blocks, the coupons, the assemble
 * list and the chat entries.
 */
public abstract class LayoutCourseDetailTopBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout conDiscountCoupon;

  /**
   * Included layouts are exposed as their own binding objects rather than as views, so their
   * children are reached through these fields.
   */
  @NonNull
  public final CourseDetailTitleBinding courseDetailTitleInclude;

  @NonNull
  public final FlexboxLayout flDiscountCouponClasses;

  @NonNull
  public final ViewAssembleListBinding iclAssembleList;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ShoppingCarPayBinding itemShoppingCarPay;

  @NonNull
  public final ImageView ivGetDiscountCoupon;

  @NonNull
  public final LinearLayout flChatNow;

  @NonNull
  public final LinearLayout flChatNowServer;

  @NonNull
  public final TextView tvDiscountCouponTitle;

  @NonNull
  public final UnionEnrollBinding unionEnroll2;

  @NonNull
  public final CourseDetailGsyVideoPlayer videoPlayer;

  @NonNull
  public final ExpandBinding expandInclude;

  @NonNull
  public final PromotionViewBinding promotionInclude;

  /**
   * Null until a subclass assigns it, and getViewModel returns it as it is, so callers must handle
   * null.
   */
  @Bindable
  protected CourseDetailShareViewModel viewModel;

  /**
   * _localFieldCount is passed to the superclass unchanged. The fourteen views and nested bindings
   * are each assigned once to final fields.
   */
  protected LayoutCourseDetailTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout conDiscountCoupon,
      CourseDetailTitleBinding courseDetailTitleInclude,
      FlexboxLayout flDiscountCouponClasses,
      ViewAssembleListBinding iclAssembleList,
      ImageView coverImage,
      ShoppingCarPayBinding itemShoppingCarPay,
      ImageView ivGetDiscountCoupon,
      LinearLayout flChatNow,
      LinearLayout flChatNowServer,
      TextView tvDiscountCouponTitle,
      UnionEnrollBinding unionEnroll2,
      CourseDetailGsyVideoPlayer videoPlayer,
      ExpandBinding expandInclude,
      PromotionViewBinding promotionInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conDiscountCoupon = conDiscountCoupon;
    this.courseDetailTitleInclude = courseDetailTitleInclude;
    this.flDiscountCouponClasses = flDiscountCouponClasses;
    this.iclAssembleList = iclAssembleList;
    this.coverImage = coverImage;
    this.itemShoppingCarPay = itemShoppingCarPay;
    this.ivGetDiscountCoupon = ivGetDiscountCoupon;
    this.flChatNow = flChatNow;
    this.flChatNowServer = flChatNowServer;
    this.tvDiscountCouponTitle = tvDiscountCouponTitle;
    this.unionEnroll2 = unionEnroll2;
    this.videoPlayer = videoPlayer;
    this.expandInclude = expandInclude;
    this.promotionInclude = promotionInclude;
  }

  public abstract void setViewModel(@Nullable CourseDetailShareViewModel viewModel);

  @Nullable
  public CourseDetailShareViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static LayoutCourseDetailTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument form with the default component, so both inflate paths reach
    // the same inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCourseDetailTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCourseDetailTopBinding>inflateInternal(inflater, R.layout.layout_course_detail_top, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCourseDetailTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCourseDetailTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attach set to false, the root comes back detached, and the inflater
    // has no parent to build its layout params from.
    return ViewDataBinding.<LayoutCourseDetailTopBinding>inflateInternal(inflater, R.layout.layout_course_detail_top, null, false, component);
  }

  public static LayoutCourseDetailTopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCourseDetailTopBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from layout_course_detail_top, the layout
    // id given here.
    return (LayoutCourseDetailTopBinding)bind(component, view, R.layout.layout_course_detail_top);
  }
}
