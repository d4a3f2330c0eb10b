/*
 * Wraps the LinearLayout root of shopping_car_pay without binding any child views, so any part of
 * the bar is reached through getRoot. inflate loads the layout, and bind only checks the root and
 * casts it.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellavia.yinji.R;

/**
 * Binding for shopping_car_pay, the cart and pay bar of the course detail top.
 */
public final class ShoppingCarPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ShoppingCarPayBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingCarPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppingCarPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the bar itself is returned; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.shopping_car_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppingCarPayBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so this explicit check reports a null root by name.
    // The cast below then requires a LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ShoppingCarPayBinding((LinearLayout) rootView);
  }
}
