/*
 * Holds the view binding for included_price. inflate builds the tree without attaching, and bind
 * looks up the pay button, expansion text and total price text by id, in that order. All three
 * must be present. The first absent one stops bind, and its resource name goes into a
 * NullPointerException.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavia.yinji.R;

/**
 * Binding for included_price, the deposit price row of the joint sale page with its pay button.
 */
public final class IncludedPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnExpandPay;

  @NonNull
  public final TextView expansionText;

  @NonNull
  public final TextView totalPriceText;

  private IncludedPriceBinding(@NonNull LinearLayout rootView, @NonNull TextView btnExpandPay, @NonNull TextView expansionText, @NonNull TextView totalPriceText) {
    this.rootView = rootView;
    this.btnExpandPay = btnExpandPay;
    this.expansionText = expansionText;
    this.totalPriceText = totalPriceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludedPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind works on the layout root; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.included_price, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludedPriceBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break reports the right view. Example: with
    // expansion_text absent, id stays R.id.expansion_text and total_price_text is never searched.
    missingId: {
      id = R.id.btn_expand_pay;
      TextView btnExpandPay = ViewBindings.findChildViewById(rootView, id);
      if (btnExpandPay == null) {
        break missingId;
      }

      id = R.id.expansion_text;
      TextView expansionText = ViewBindings.findChildViewById(rootView, id);
      if (expansionText == null) {
        break missingId;
      }

      id = R.id.total_price_text;
      TextView totalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceText == null) {
        break missingId;
      }

      // Reaching this line means all three lookups succeeded; the root must be a LinearLayout for
      // the cast.
      return new IncludedPriceBinding((LinearLayout) rootView, btnExpandPay, expansionText, totalPriceText);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
