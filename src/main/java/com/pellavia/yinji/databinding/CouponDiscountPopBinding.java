/*
 * Binds the coupon item layout, R.layout.item_discount_pop_discount_coupon, to typed view fields
 * so callers reach its children without repeated lookups. Either inflate overload loads the layout
 * and hands the new root to bind. bind finds each required child, stops at the first absent one,
 * and calls the private constructor only when all seven are present. The instance keeps nothing
 * but final view references, so it stays tied to the one view tree it was built from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavia.yinji.R;

public final class CouponDiscountPopBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout couponContainer;

  @NonNull
  public final LinearLayout amountContainer;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView workingConditionText;

  @NonNull
  public final View dividerLine;

  /**
   * Private, so bind is the only way to build an instance, and every field here has already passed
   * a null check.
   */
  private CouponDiscountPopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout couponContainer, @NonNull LinearLayout amountContainer,
      @NonNull TextView amountText, @NonNull TextView descriptionText, @NonNull TextView nameText,
      @NonNull TextView workingConditionText, @NonNull View dividerLine) {
    this.rootView = rootView;
    this.couponContainer = couponContainer;
    this.amountContainer = amountContainer;
    this.amountText = amountText;
    this.descriptionText = descriptionText;
    this.nameText = nameText;
    this.workingConditionText = workingConditionText;
    this.dividerLine = dividerLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponDiscountPopBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a container and is not
    // attached; the caller adds it wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponDiscountPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater only to derive layout params, and attaching is left to
    // the addView below. Calling this with attachToParent true and a null parent therefore throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.item_discount_pop_discount_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponDiscountPopBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break leaves this block with id still holding the child just looked up, and the code after
    // the block turns it into the error. The success path returns from inside the block and never
    // reaches the throw.
    missingId: {
      id = R.id.clCouponContainer;
      ConstraintLayout couponContainer = ViewBindings.findChildViewById(rootView, id);
      if (couponContainer == null) {
        break missingId;
      }

      id = R.id.llAmount;
      LinearLayout amountContainer = ViewBindings.findChildViewById(rootView, id);
      if (amountContainer == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tvWorkingCondition;
      TextView workingConditionText = ViewBindings.findChildViewById(rootView, id);
      if (workingConditionText == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException, not the
      // missing-view error.
      return new CouponDiscountPopBinding((ConstraintLayout) rootView, couponContainer,
          amountContainer, amountText, descriptionText, nameText, workingConditionText, dividerLine
          );
    }
    // Example message: "Missing required view with ID: com.pellavia.yinji:id/tvAmount".
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown here even though nothing was dereferenced, so callers that
    // want to handle a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
