/*
 * Abstract data-binding handle for the view_pay_course_detail layout. It exposes ten views: a
 * purchase button, three LinearLayouts, a RelativeLayout header and five text views. It also holds
 * eleven @Bindable values: ten strings plus a CourseDetailShareViewModel. The setters are
 * abstract, so the concrete binding returned by inflate or bind implements them, while the getters
 * here only read the protected fields. The inflate and bind overloads pass the layout id to
 * ViewDataBinding and default the component to DataBindingUtil.getDefaultComponent.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellavia.yinji.R;
import com.pellavia.yinji.new_ui.course_detail.viewmodel.CourseDetailShareViewModel;

public abstract class ViewPayCourseDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button purchaseButton;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView originalPriceView;

  @NonNull
  public final TextView discountView;

  @Bindable
  protected String title;

  @Bindable
  protected String courseName;

  @Bindable
  protected String subtitle;

  @Bindable
  protected String price;

  @Bindable
  protected String originalPrice;

  @Bindable
  protected String discount;

  @Bindable
  protected String validity;

  @Bindable
  protected String teacher;

  @Bindable
  protected String count;

  @Bindable
  protected String label;

  /**
   * The only variable that is not a String; like the strings, it may be null.
   */
  @Bindable
  protected CourseDetailShareViewModel shareViewModel;

  protected ViewPayCourseDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button purchaseButton, LinearLayout infoLayout, LinearLayout contentLayout,
      LinearLayout bottomLayout, RelativeLayout headerLayout, TextView titleView,
      TextView subtitleView, TextView priceView, TextView originalPriceView,
      TextView discountView) {
    // The view references are captured once and never change; values for the bindable fields
    // arrive later through the setters.
    super(_bindingComponent, _root, _localFieldCount);
    this.purchaseButton = purchaseButton;
    this.infoLayout = infoLayout;
    this.contentLayout = contentLayout;
    this.bottomLayout = bottomLayout;
    this.headerLayout = headerLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.priceView = priceView;
    this.originalPriceView = originalPriceView;
    this.discountView = discountView;
  }

  /**
   * All eleven setters are abstract and accept null; the matching getter below reads the protected
   * field of the same name.
   */
  public abstract void setTitle(@Nullable String title);

  public abstract void setCourseName(@Nullable String courseName);

  public abstract void setSubtitle(@Nullable String subtitle);

  public abstract void setPrice(@Nullable String price);

  public abstract void setOriginalPrice(@Nullable String originalPrice);

  public abstract void setDiscount(@Nullable String discount);

  public abstract void setValidity(@Nullable String validity);

  public abstract void setTeacher(@Nullable String teacher);

  public abstract void setCount(@Nullable String count);

  public abstract void setLabel(@Nullable String label);

  public abstract void setShareViewModel(@Nullable CourseDetailShareViewModel shareViewModel);

  /**
   * Getters do no formatting or defaulting of their own; each returns its field as it stands.
   */
  @Nullable
  public String getOriginalPrice() {
    return originalPrice;
  }

  @Nullable
  public String getDiscount() {
    return discount;
  }

  @Nullable
  public String getSubtitle() {
    return subtitle;
  }

  @Nullable
  public String getPrice() {
    return price;
  }

  @Nullable
  public String getCourseName() {
    return courseName;
  }

  @Nullable
  public String getCount() {
    return count;
  }

  @Nullable
  public String getLabel() {
    return label;
  }

  @Nullable
  public String getValidity() {
    return validity;
  }

  @Nullable
  public String getTeacher() {
    return teacher;
  }

  @Nullable
  public String getTitle() {
    return title;
  }

  @Nullable
  public CourseDetailShareViewModel getShareViewModel() {
    return shareViewModel;
  }

  @NonNull
  public static ViewPayCourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Defaults the component and inflates detached, with a null root and attach false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewPayCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPayCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates view_pay_course_detail and returns its binding. With attachToRoot
    // true the view is added to root; with false, root only lends layout params.
    return ViewDataBinding.<ViewPayCourseDetailBinding>inflateInternal(inflater, R.layout.view_pay_course_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewPayCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: null root and attach false, so no parent layout params are applied.
    return ViewDataBinding.<ViewPayCourseDetailBinding>inflateInternal(inflater, R.layout.view_pay_course_detail, null, false, component);
  }

  public static ViewPayCourseDetailBinding bind(@NonNull View view) {
    // Passes the default component to the two-argument overload. That overload gives bind this
    // layout's id and narrows the ViewDataBinding it returns with a cast.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewPayCourseDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewPayCourseDetailBinding)bind(component, view, R.layout.view_pay_course_detail);
  }
}
