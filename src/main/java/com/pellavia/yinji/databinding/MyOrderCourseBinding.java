/*
 * Binds the order course item layout, R.layout.item_myorder_course, whose root is a
 * RelativeLayout, to six public view fields. The inflate overloads load the layout detached and
 * hand it to bind. bind checks each child in a fixed order and builds the instance only if none is
 * missing; otherwise it throws, naming the first absent ID. The fields are final and set once, so
 * the binding stays tied to one view tree.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavia.yinji.R;

public final class MyOrderCourseBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so getRoot returns that type and bind casts the root to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView pictureImage;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final LinearLayout priceContainer;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView playbackExpiredText;

  @NonNull
  public final TextView priceText;

  /**
   * Private, so bind is the only caller, and the argument order matches the order of the lookups
   * there.
   */
  private MyOrderCourseBinding(@NonNull RelativeLayout rootView, @NonNull ImageView pictureImage,
      @NonNull LinearLayout infoContainer, @NonNull LinearLayout priceContainer,
      @NonNull TextView nameText, @NonNull TextView playbackExpiredText,
      @NonNull TextView priceText) {
    this.rootView = rootView;
    this.pictureImage = pictureImage;
    this.infoContainer = infoContainer;
    this.priceContainer = priceContainer;
    this.nameText = nameText;
    this.playbackExpiredText = playbackExpiredText;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyOrderCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach; the caller is responsible for adding getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyOrderCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives only layout params. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_myorder_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyOrderCourseBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Order decides the error: if iv_picture and tv_price are both missing, id/iv_picture is
      // reported and tv_price is never checked.
      id = R.id.iv_picture;
      ImageView pictureImage = ViewBindings.findChildViewById(rootView, id);
      if (pictureImage == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.llPriceContainer;
      LinearLayout priceContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceContainer == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_playback_expird;
      TextView playbackExpiredText = ViewBindings.findChildViewById(rootView, id);
      if (playbackExpiredText == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here instead of the
      // missing-view error.
      return new MyOrderCourseBinding((RelativeLayout) rootView, pictureImage, infoContainer,
          priceContainer, nameText, playbackExpiredText, priceText);
    }
    // Example message: "Missing required view with ID:
    // com.pellavia.yinji:id/tv_playback_expird".
    String missingId = rootView.getResources().getResourceName(id);
    // id holds the last lookup tried, which is the one that came back null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
