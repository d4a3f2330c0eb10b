/*
 * Binds the popup_receive_reward layout, a ConstraintLayout root holding a nested
 * ConstraintLayout, two images and four texts. inflate builds the layout detached and then calls
 * bind. bind resolves each of the seven children in a fixed order and passes them with the root to
 * the private constructor. The constructor stores them unchanged. The first child that cannot be
 * found ends bind with an exception instead of a binding.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavia.yinji.R;

public final class ReceiveRewardPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a ConstraintLayout found under the root by ID clReward, and it is distinct from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout clReward;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivReward;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvObtainReward;

  @NonNull
  public final TextView tvRewardAmount;

  @NonNull
  public final TextView tvTitle;

  private ReceiveRewardPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clReward, @NonNull ImageView ivClose, @NonNull ImageView ivReward,
      @NonNull TextView tvDescription, @NonNull TextView tvObtainReward,
      @NonNull TextView tvRewardAmount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clReward = clReward;
    this.ivClose = ivClose;
    this.ivReward = ivReward;
    this.tvDescription = tvDescription;
    this.tvObtainReward = tvObtainReward;
    this.tvRewardAmount = tvRewardAmount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceiveRewardPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReceiveRewardPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the popup's own root. Attaching is
    // then done by addView, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_receive_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReceiveRewardPopupBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the ID of the view that was not found.
    int id;
    missingId: {
      // The IDs here use the layout's camel-case names, and they are checked in the order
      // clReward, ivClose, ivReward, tvDescription, tvObtainReward, tvRewardAmount, tvTitle.
      id = R.id.clReward;
      ConstraintLayout clReward = ViewBindings.findChildViewById(rootView, id);
      if (clReward == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivReward;
      // If ivReward is missing, the block is left with id equal to R.id.ivReward, and the later
      // texts are never looked up.
      ImageView ivReward = ViewBindings.findChildViewById(rootView, id);
      if (ivReward == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvObtainReward;
      TextView tvObtainReward = ViewBindings.findChildViewById(rootView, id);
      if (tvObtainReward == null) {
        break missingId;
      }

      id = R.id.tvRewardAmount;
      TextView tvRewardAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardAmount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      // This is the last lookup. Passing it means all seven children exist with the expected
      // types.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new ReceiveRewardPopupBinding((ConstraintLayout) rootView, clReward, ivClose, ivReward,
          tvDescription, tvObtainReward, tvRewardAmount, tvTitle);
    }
    // The resource name gives the readable ID in the message. For example, a missing tvTitle
    // produces a message ending in id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
