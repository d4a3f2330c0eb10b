/*
 * View binding for item_my_order. It maps an image, an info layout, six text views, two action
 * text views and a divider into public fields, plus the root held twice. inflate creates the
 * layout unattached, adds it to the parent only when asked, and passes the root to bind. bind
 * checks eleven child IDs one after another and stops at the first miss, reporting that ID in a
 * NullPointerException. On success it returns a holder in which every field is non-null.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavia.yinji.R;

public final class OrderItemBinding implements ViewBinding {
  /**
   * The same LinearLayout object as contentLayout; bind fills both from rootView.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView extraImage;

  @NonNull
  public final LinearLayout infoLayout;

  /**
   * Not looked up by ID: bind assigns the root view here, so this field and getRoot() return the
   * same view.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView action1;

  @NonNull
  public final TextView action2;

  @NonNull
  public final TextView describeText;

  @NonNull
  public final TextView goodsCountText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView orderNoText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView totalAmountText;

  @NonNull
  public final View divider;

  private OrderItemBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView extraImage,
      @NonNull LinearLayout infoLayout, @NonNull LinearLayout contentLayout,
      @NonNull TextView action1, @NonNull TextView action2, @NonNull TextView describeText,
      @NonNull TextView goodsCountText, @NonNull TextView nameText, @NonNull TextView orderNoText,
      @NonNull TextView priceText, @NonNull TextView totalAmountText, @NonNull View divider) {
    this.rootLayout = rootLayout;
    this.extraImage = extraImage;
    this.infoLayout = infoLayout;
    this.contentLayout = contentLayout;
    this.action1 = action1;
    this.action2 = action2;
    this.describeText = describeText;
    this.goodsCountText = goodsCountText;
    this.nameText = nameText;
    this.orderNoText = orderNoText;
    this.priceText = priceText;
    this.totalAmountText = totalAmountText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static OrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, so root is always the item layout rather than the
    // parent.
    View root = inflater.inflate(R.layout.item_my_order, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderItemBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id naming that view, and the views after it are not
    // checked.
    missingId: {
      id = R.id.ivExtra;
      ImageView extraImage = ViewBindings.findChildViewById(rootView, id);
      if (extraImage == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      // The root is reused as contentLayout without a lookup, so this step cannot hit the
      // missing-ID path. A root that is not a LinearLayout throws ClassCastException here, before
      // any text view is searched.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.tv_action_1;
      TextView action1 = ViewBindings.findChildViewById(rootView, id);
      if (action1 == null) {
        break missingId;
      }

      id = R.id.tv_action_2;
      TextView action2 = ViewBindings.findChildViewById(rootView, id);
      if (action2 == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      TextView describeText = ViewBindings.findChildViewById(rootView, id);
      if (describeText == null) {
        break missingId;
      }

      id = R.id.tv_goods_count;
      TextView goodsCountText = ViewBindings.findChildViewById(rootView, id);
      if (goodsCountText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_order_no;
      TextView orderNoText = ViewBindings.findChildViewById(rootView, id);
      if (orderNoText == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tv_total_amount;
      TextView totalAmountText = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountText == null) {
        break missingId;
      }

      id = R.id.view_line;
      // view_line is fetched as a plain View, so any view type with that ID is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // rootView reaches the constructor twice: once cast as the root and once already cast as
      // contentLayout.
      return new OrderItemBinding((LinearLayout) rootView, extraImage, infoLayout, contentLayout,
          action1, action2, describeText, goodsCountText, nameText, orderNoText, priceText,
          totalAmountText, divider);
    }
    // The numeric ID left in id is turned back into its resource name so the message names the
    // view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
