/*
 * Holds the three text views of the promotion layout and two bindable strings, title and
 * description, whose abstract setters a subclass implements. Callers get an instance from inflate,
 * which loads the layout through ViewDataBinding.inflateInternal, or from bind, which wraps a view
 * already inflated from that layout. Overloads without a component pass DataBindingUtil's default
 * one.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellavia.yinji.R;

/**
 * Data-binding holder for R.layout.view_promotion: a promotion row whose title goes to the left text and description to the right text.
 */
public abstract class PromotionViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView moneySymbol;

  @NonNull
  public final TextView rightText;

  /**
   * Returned as-is by getDescription and null until something assigns it; title below works the
   * same way with getTitle.
   */
  @Bindable
  protected String description;

  @Bindable
  protected String title;

  protected PromotionViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView leftText,
      TextView moneySymbol,
      TextView rightText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftText = leftText;
    this.moneySymbol = moneySymbol;
    this.rightText = rightText;
  }

  public abstract void setDescription(@Nullable String description);

  @Nullable
  public String getDescription() {
    return description;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return title;
  }

  /**
   * root supplies the layout parameters, and the row is added to root only when attachToRoot is
   * true.
   */
  @NonNull
  public static PromotionViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PromotionViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PromotionViewBinding>inflateInternal(inflater, R.layout.view_promotion, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the inflated row comes back detached and the caller adds it wherever it
   * belongs.
   */
  @NonNull
  public static PromotionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PromotionViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PromotionViewBinding>inflateInternal(inflater, R.layout.view_promotion, null, false, component);
  }

  /**
   * view must be the root of a view inflated from view_promotion, because the lookup is keyed on
   * that layout id.
   */
  public static PromotionViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PromotionViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (PromotionViewBinding)bind(component, view, R.layout.view_promotion);
  }
}
