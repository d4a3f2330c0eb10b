/*
 * Abstract data binding for the time limit activity layout. It exposes the icon, container, layout
 * and five text views, and holds a CourseDetailShareViewModel as its bindable variable. A subclass
 * implements setViewModel, while getViewModel reads mViewModel directly. The inflate overloads all
 * reach ViewDataBinding.inflateInternal with R.layout.view_time_limit_activity, and bind attaches
 * to a view already inflated from that layout. Both fall back to DataBindingUtil's default
 * component when none is given.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellavia.yinji.R;
import com.pellavia.yinji.new_ui.course_detail.viewmodel.CourseDetailShareViewModel;

public abstract class TimeLimitActivityBinding extends ViewDataBinding {

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView describeText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  @Bindable
  protected CourseDetailShareViewModel mViewModel;

  /**
   * The subclass supplies every view reference after its own lookup; this constructor only stores
   * them.
   */
  protected TimeLimitActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, LinearLayout container, RelativeLayout layout, TextView describeText,
      TextView secondaryText, TextView thirdText, TextView fourthText, TextView fifthText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.container = container;
    this.layout = layout;
    this.describeText = describeText;
    this.secondaryText = secondaryText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
  }

  /**
   * Implemented by a subclass. The parameter is nullable, so a null model must be accepted.
   */
  public abstract void setViewModel(@Nullable CourseDetailShareViewModel viewModel);

  @Nullable
  public CourseDetailShareViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TimeLimitActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TimeLimitActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Without an explicit component, DataBindingUtil's default is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TimeLimitActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TimeLimitActivityBinding>inflateInternal(inflater, R.layout.view_time_limit_activity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TimeLimitActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the inflater builds no layout params for the root.
    return ViewDataBinding.<TimeLimitActivityBinding>inflateInternal(inflater, R.layout.view_time_limit_activity, null, false, component);
  }

  public static TimeLimitActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TimeLimitActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from view_time_limit_activity, because the base bind
    // picks the binding by that layout id.
    return (TimeLimitActivityBinding)bind(component, view, R.layout.view_time_limit_activity);
  }
}
