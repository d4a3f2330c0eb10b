/*
 * Wraps the view_pay_others layout: it finds three buttons, a price row and three price TextViews
 * under a RelativeLayout root and keeps them in final fields. inflate builds the view tree and
 * passes it to bind, which checks each required view in turn and throws naming the first one
 * missing.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavia.yinji.R;

/**
 * A view binding class for instances of the {@code view_pay_others} layout file.
 */
public final class PayOthersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /** ID: {@code btn_free_pay} */
  @NonNull
  public final Button freePayButton;
  /** ID: {@code btn_play} */
  @NonNull
  public final Button playButton;
  /** ID: {@code btn_total_pay} */
  @NonNull
  public final Button totalPayButton;
  /** The root view itself. */
  @NonNull
  public final RelativeLayout contentLayout;
  /** ID: {@code ll_price} */
  @NonNull
  public final LinearLayout priceLayout;
  /** ID: {@code tv_total_describe} */
  @NonNull
  public final TextView totalDescribe;
  /** ID: {@code tv_total_original} */
  @NonNull
  public final TextView totalOriginal;
  /** ID: {@code tv_total_price} */
  @NonNull
  public final TextView totalPrice;

  private PayOthersBinding(@NonNull RelativeLayout rootView, @NonNull Button freePayButton,
                           @NonNull Button playButton, @NonNull Button totalPayButton,
                           @NonNull RelativeLayout contentLayout,
                           @NonNull LinearLayout priceLayout, @NonNull TextView totalDescribe,
                           @NonNull TextView totalOriginal, @NonNull TextView totalPrice) {
    this.rootView = rootView;
    this.freePayButton = freePayButton;
    this.playButton = playButton;
    this.totalPayButton = totalPayButton;
    this.contentLayout = contentLayout;
    this.priceLayout = priceLayout;
    this.totalDescribe = totalDescribe;
    this.totalOriginal = totalOriginal;
    this.totalPrice = totalPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayOthersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayOthersBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the returned view the layout root; attaching by
    // hand then needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_pay_others, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayOthersBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the throw after the block can name the id that failed.
    int id;
    // Lookups run in declaration order and any null breaks out of the block; with both btn_play
    // and tv_total_price absent, btn_play is reported.
    missingId: {
      id = R.id.btn_free_pay;
      Button freePayButton = ViewBindings.findChildViewById(rootView, id);
      if (freePayButton == null) {
        break missingId;
      }

      id = R.id.btn_play;
      Button playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.btn_total_pay;
      Button totalPayButton = ViewBindings.findChildViewById(rootView, id);
      if (totalPayButton == null) {
        break missingId;
      }

      // The root itself is used with no lookup, so this step cannot break out of the block; the
      // cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.ll_price;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.tv_total_describe;
      TextView totalDescribe = ViewBindings.findChildViewById(rootView, id);
      if (totalDescribe == null) {
        break missingId;
      }

      id = R.id.tv_total_original;
      TextView totalOriginal = ViewBindings.findChildViewById(rootView, id);
      if (totalOriginal == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      // Reached only after every lookup has succeeded; rootView and contentLayout are passed as
      // the same view.
      return new PayOthersBinding((RelativeLayout) rootView, freePayButton, playButton,
          totalPayButton, contentLayout, priceLayout, totalDescribe, totalOriginal, totalPrice);
    }
    // Converts the failed numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
