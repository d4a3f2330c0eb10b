/*
 * Holds the view binding for header_logistics_order_form. inflate builds the tree without
 * attaching, and bind looks up the call button, copy button and summary text by id, stopping at
 * the first one that is absent. On success it wraps them with the root LinearLayout. On failure it
 * throws a NullPointerException carrying the missing id's resource name.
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
 * Binding for header_logistics_order_form, the waybill summary at the head of the logistics popup
 * with its copy and call buttons.
 */
public final class HeaderLogisticsOrderFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView callButton;

  @NonNull
  public final TextView copyButton;

  @NonNull
  public final TextView summaryText;

  private HeaderLogisticsOrderFormBinding(@NonNull LinearLayout rootView, @NonNull TextView callButton, @NonNull TextView copyButton, @NonNull TextView summaryText) {
    this.rootView = rootView;
    this.callButton = callButton;
    this.copyButton = copyButton;
    this.summaryText = summaryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderLogisticsOrderFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderLogisticsOrderFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled below rather than by the inflater, so bind always receives the
    // layout root.
    View root = inflater.inflate(R.layout.header_logistics_order_form, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderLogisticsOrderFormBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order, and id is updated before each one. Example: if copy_button
    // is absent, the break leaves id at R.id.copy_button, summary_text is never searched, and the
    // message names copy_button.
    missingId: {
      id = R.id.call_button;
      TextView callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.copy_button;
      TextView copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.summary_text;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout.
      return new HeaderLogisticsOrderFormBinding((LinearLayout) rootView, callButton, copyButton, summaryText);
    }
    // Turns the numeric id into its resource name so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
