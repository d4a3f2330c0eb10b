/*
 * Gives typed access to the icon, title and value views of the item_additionalbenefit layout
 * through the data binding library. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with that layout id, and each bind overload ends in ViewDataBinding.bind. DataBindingUtil's
 * default component is filled in when the caller passes none. The class is abstract, so the object
 * returned is a concrete subclass whose constructor call supplies the three view references.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellavia.yinji.R;

public abstract class AdditionalBenefitItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView valueView;

  protected AdditionalBenefitItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextView titleView, TextView valueView) {
    // The superclass keeps the component, the root view and the count of observed local fields.
    // The three view fields are final and are set only here.
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.titleView = titleView;
    this.valueView = valueView;
  }

  @NonNull
  public static AdditionalBenefitItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload with the default component, which inflates detached,
    // with a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdditionalBenefitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdditionalBenefitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Following LayoutInflater rules, a true attachToRoot adds the inflated view to root; with
    // false, root only supplies layout params.
    return ViewDataBinding.<AdditionalBenefitItemBinding>inflateInternal(inflater, R.layout.item_additionalbenefit, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AdditionalBenefitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdditionalBenefitItemBinding>inflateInternal(inflater, R.layout.item_additionalbenefit, null, false, component);
  }

  public static AdditionalBenefitItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdditionalBenefitItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells bind which binding to build for the view; the cast narrows the
    // ViewDataBinding it returns to this type.
    return (AdditionalBenefitItemBinding)bind(component, view, R.layout.item_additionalbenefit);
  }
}
