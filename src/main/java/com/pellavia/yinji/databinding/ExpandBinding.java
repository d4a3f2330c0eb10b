/*
 * Gives typed handles to seven TextViews of the deposit expansion: deposit, expected cash,
 * original price, and four separate countdown parts for days, hours, minutes and seconds. The
 * constructor stores each once in a final field, and no bindable variables exist. Callers
 * therefore set every text themselves, one TextView per countdown unit. Each static factory
 * resolves to R.layout.view_expand through ViewDataBinding.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellavia.yinji.R;

/**
 * Data-binding holder for R.layout.view_expand: the deposit expansion of the course detail, with
 * the deposit, what it expands to, the original price and the countdown.
 */
public abstract class ExpandBinding extends ViewDataBinding {
  /**
   * First of the four countdown fields, along with hourText, minuteText and secondText. The
   * constructor takes all seven views in alphabetical field order, not in countdown order, so
   * arguments must be passed in that sequence.
   */
  @NonNull
  public final TextView dayText;

  @NonNull
  public final TextView depositText;

  @NonNull
  public final TextView expectingCashText;

  @NonNull
  public final TextView hourText;

  @NonNull
  public final TextView minuteText;

  @NonNull
  public final TextView originPriceText;

  @NonNull
  public final TextView secondText;

  protected ExpandBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dayText,
      TextView depositText,
      TextView expectingCashText,
      TextView hourText,
      TextView minuteText,
      TextView originPriceText,
      TextView secondText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dayText = dayText;
    this.depositText = depositText;
    this.expectingCashText = expectingCashText;
    this.hourText = hourText;
    this.minuteText = minuteText;
    this.originPriceText = originPriceText;
    this.secondText = secondText;
  }

  /**
   * Forwards with the default component from DataBindingUtil; attachToRoot true adds the view to
   * root at once.
   */
  @NonNull
  public static ExpandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExpandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ExpandBinding>inflateInternal(inflater, R.layout.view_expand, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach getRoot() somewhere.
   */
  @NonNull
  public static ExpandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExpandBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ExpandBinding>inflateInternal(inflater, R.layout.view_expand, null, false, component);
  }

  /**
   * The view must be the root of a view_expand tree.
   */
  public static ExpandBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExpandBinding bind(@NonNull View view, @Nullable Object component) {
    return (ExpandBinding)bind(component, view, R.layout.view_expand);
  }
}
