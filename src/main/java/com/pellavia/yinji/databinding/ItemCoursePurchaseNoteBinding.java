/*
 * Finds and holds the two TextViews of the course purchase note item under a ConstraintLayout
 * root. inflate always inflates without attaching and adds the root to the parent itself when
 * asked. It then calls bind, which looks up tv_notice and then tv_order.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavia.yinji.R;

public final class ItemCoursePurchaseNoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvOrder;

  private ItemCoursePurchaseNoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvNotice, @NonNull TextView tvOrder) {
    this.rootView = rootView;
    this.tvNotice = tvNotice;
    this.tvOrder = tvOrder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoursePurchaseNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static ItemCoursePurchaseNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_course_purchase_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labelled block exits at the first id that is not found. id still holds that value, so the
   * exception names it; for example, if only tv_notice exists, the message names tv_order.
   * rootView must be a ConstraintLayout for the final cast to succeed.
   */
  @NonNull
  public static ItemCoursePurchaseNoteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_notice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_order;
      TextView tvOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      return new ItemCoursePurchaseNoteBinding((ConstraintLayout) rootView, tvNotice, tvOrder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
