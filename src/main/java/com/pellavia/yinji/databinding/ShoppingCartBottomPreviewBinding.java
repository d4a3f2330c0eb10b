/*
 * Abstract data binding for item_shopping_car_bottom_preview. It holds three ConstraintLayouts, a
 * LinearLayout and eight text views for checkout, coupon, discount, final price, item count,
 * shipping, tax and total price. With no bindable variables, it only holds these view references,
 * assigned in the constructor from parameters of the same names. The static inflate and bind
 * overloads pass the layout id and a binding component, the default one when none is given, to
 * ViewDataBinding's helpers and cast the result to this type.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellavia.yinji.R;

public abstract class ShoppingCartBottomPreviewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout actionLayout;

  @NonNull
  public final ConstraintLayout priceLayout;

  @NonNull
  public final ConstraintLayout summaryLayout;

  @NonNull
  public final LinearLayout totalLayout;

  @NonNull
  public final TextView checkoutText;

  @NonNull
  public final TextView couponText;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView finalPriceText;

  @NonNull
  public final TextView itemCountText;

  @NonNull
  public final TextView shippingText;

  @NonNull
  public final TextView taxText;

  @NonNull
  public final TextView totalPriceText;

  /**
   * The four layouts come first and the eight TextViews follow, each group in alphabetical order
   * (action, price, summary, total; then checkout through totalPrice). The eight TextViews are
   * consecutive, so passing them out of order compiles but wires texts to the wrong fields.
   */
  protected ShoppingCartBottomPreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout actionLayout, ConstraintLayout priceLayout,
      ConstraintLayout summaryLayout, LinearLayout totalLayout, TextView checkoutText,
      TextView couponText, TextView discountText, TextView finalPriceText, TextView itemCountText,
      TextView shippingText, TextView taxText, TextView totalPriceText) {
    // The superclass receives the binding component, root and local field count before any view
    // field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionLayout = actionLayout;
    this.priceLayout = priceLayout;
    this.summaryLayout = summaryLayout;
    this.totalLayout = totalLayout;
    this.checkoutText = checkoutText;
    this.couponText = couponText;
    this.discountText = discountText;
    this.finalPriceText = finalPriceText;
    this.itemCountText = itemCountText;
    this.shippingText = shippingText;
    this.taxText = taxText;
    this.totalPriceText = totalPriceText;
  }

  @NonNull
  public static ShoppingCartBottomPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShoppingCartBottomPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShoppingCartBottomPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout, attaching it only when attachToParent is true, and
    // returns the binding the library creates for it.
    return ViewDataBinding.<ShoppingCartBottomPreviewBinding>inflateInternal(inflater, R.layout.item_shopping_car_bottom_preview, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ShoppingCartBottomPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ShoppingCartBottomPreviewBinding>inflateInternal(inflater, R.layout.item_shopping_car_bottom_preview, null, false, component);
  }

  public static ShoppingCartBottomPreviewBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component, matching the component-free inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShoppingCartBottomPreviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library's result for this layout id is cast to ShoppingCartBottomPreviewBinding.
    return (ShoppingCartBottomPreviewBinding)bind(component, view, R.layout.item_shopping_car_bottom_preview);
  }
}
