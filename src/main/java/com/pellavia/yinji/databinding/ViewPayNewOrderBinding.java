/*
 * Binds the pay bar of a new order view: a RelativeLayout root holding a total pay button. bind
 * searches only for btn_total_pay; payLayout is the root itself, so getRoot() and payLayout return
 * the same view. A missing button makes bind throw a NullPointerException naming the id.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavia.yinji.R;

public final class ViewPayNewOrderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnTotalPay;

  @NonNull
  public final RelativeLayout payLayout;

  private ViewPayNewOrderBinding(@NonNull RelativeLayout rootView, @NonNull Button btnTotalPay,
      @NonNull RelativeLayout payLayout) {
    this.rootView = rootView;
    this.btnTotalPay = btnTotalPay;
    this.payLayout = payLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPayNewOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPayNewOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached and adds the view itself when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_pay_new_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPayNewOrderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    missingId: {
      id = R.id.btn_total_pay;
      Button btnTotalPay = ViewBindings.findChildViewById(rootView, id);
      if (btnTotalPay == null) {
        break missingId;
      }

      // payLayout is not searched for; the root itself is used, and the cast fails with
      // ClassCastException if the root is some other view type.
      RelativeLayout payLayout = (RelativeLayout) rootView;

      return new ViewPayNewOrderBinding((RelativeLayout) rootView, btnTotalPay, payLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
