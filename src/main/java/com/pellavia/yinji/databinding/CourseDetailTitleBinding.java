/*
 * Declares the data-binding holder for the view_course_detail_title layout. Public final fields
 * expose the inflated views, including a nested ViewServicePackageBinding for an included layout,
 * and a @Bindable CourseDetailShareViewModel slot. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.view_course_detail_title,
 * and DataBindingUtil's default component is passed when the caller gives none. A concrete
 * subclass supplies setViewModel, while getViewModel just returns mViewModel, which is null until
 * something assigns it.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.pellavia.yinji.R;
import com.pellavia.yinji.new_ui.course_detail.viewmodel.CourseDetailShareViewModel;

public abstract class CourseDetailTitleBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FlexboxLayout flexboxLayout;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * This is the binding object of an included layout, not a View, so its views are reached through
   * that binding's own fields.
   */
  @NonNull
  public final ViewServicePackageBinding includedPrice;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final LinearLayout linearLayoutSecondary;

  @NonNull
  public final RelativeLayout relativeLayoutSecondary;

  @NonNull
  public final RelativeLayout relativeLayoutTertiary;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView originalPriceText;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView countText;

  @Bindable
  protected CourseDetailShareViewModel mViewModel;

  /**
   * Receives views already located by a subclass. _localFieldCount goes to ViewDataBinding, which
   * sizes its table of observed fields from it.
   */
  protected CourseDetailTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, FlexboxLayout flexboxLayout, LinearLayout linearLayout,
      ViewServicePackageBinding includedPrice, ImageView imageView, RelativeLayout relativeLayout,
      LinearLayout linearLayoutSecondary, RelativeLayout relativeLayoutSecondary,
      RelativeLayout relativeLayoutTertiary, TextView titleText, TextView subtitleText,
      TextView priceText, TextView originalPriceText, TextView discountText, TextView tagText,
      TextView descriptionText, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.flexboxLayout = flexboxLayout;
    this.linearLayout = linearLayout;
    this.includedPrice = includedPrice;
    this.imageView = imageView;
    this.relativeLayout = relativeLayout;
    this.linearLayoutSecondary = linearLayoutSecondary;
    this.relativeLayoutSecondary = relativeLayoutSecondary;
    this.relativeLayoutTertiary = relativeLayoutTertiary;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.originalPriceText = originalPriceText;
    this.discountText = discountText;
    this.tagText = tagText;
    this.descriptionText = descriptionText;
    this.countText = countText;
  }

  /**
   * Left abstract, so the concrete binding decides how the value is stored and which views are
   * refreshed when it changes.
   */
  public abstract void setViewModel(@Nullable CourseDetailShareViewModel viewModel);

  @Nullable
  public CourseDetailShareViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Only adds the default component; the deprecated four-argument overload does the inflation.
   */
  @NonNull
  public static CourseDetailTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attaching, so layout params from a container are not applied to
   * the root.
   */
  @NonNull
  public static CourseDetailTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CourseDetailTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CourseDetailTitleBinding>inflateInternal(inflater, R.layout.view_course_detail_title, null, false, component);
  }

  @Deprecated
  @NonNull
  public static CourseDetailTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot keep their LayoutInflater meaning, and the layout id passed here fixes
    // which layout this binding can be created for.
    return ViewDataBinding.<CourseDetailTitleBinding>inflateInternal(inflater, R.layout.view_course_detail_title, root, attachToRoot, component);
  }

  public static CourseDetailTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CourseDetailTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for a view tree already inflated from this layout; the cast assumes the
    // binding returned is of this type.
    return (CourseDetailTitleBinding)bind(component, view, R.layout.view_course_detail_title);
  }
}
