/*
 * Holds typed references to the views of the account logout screen: two Groups, two ImageViews, a
 * RecyclerView and five TextViews under a ConstraintLayout root. Callers either inflate the
 * layout, which then runs bind on the new view, or call bind on a view they already have. bind
 * searches the ten ids in a fixed order and throws a NullPointerException naming the first id it
 * cannot find, so every public field is non-null once an instance exists.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavia.yinji.R;

public final class ActivityLogoutAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group groupLogoutSuccess;

  @NonNull
  public final Group groupUnLogout;

  @NonNull
  public final ImageView ivAgreement;

  @NonNull
  public final ImageView ivLogoutSuccess;

  @NonNull
  public final RecyclerView rvLogoutAgreement;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvLogoutAgreement;

  @NonNull
  public final TextView tvLogoutDescription;

  @NonNull
  public final TextView tvLogoutSuccess;

  /**
   * Takes the views in the order bind found them; because it is private, bind's checks come before
   * every instance.
   */
  private ActivityLogoutAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupLogoutSuccess, @NonNull Group groupUnLogout,
      @NonNull ImageView ivAgreement, @NonNull ImageView ivLogoutSuccess,
      @NonNull RecyclerView rvLogoutAgreement, @NonNull TextView tvAgree,
      @NonNull TextView tvLogout, @NonNull TextView tvLogoutAgreement,
      @NonNull TextView tvLogoutDescription, @NonNull TextView tvLogoutSuccess) {
    this.rootView = rootView;
    this.groupLogoutSuccess = groupLogoutSuccess;
    this.groupUnLogout = groupUnLogout;
    this.ivAgreement = ivAgreement;
    this.ivLogoutSuccess = ivLogoutSuccess;
    this.rvLogoutAgreement = rvLogoutAgreement;
    this.tvAgree = tvAgree;
    this.tvLogout = tvLogout;
    this.tvLogoutAgreement = tvLogoutAgreement;
    this.tvLogoutDescription = tvLogoutDescription;
    this.tvLogoutSuccess = tvLogoutSuccess;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoutAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached view with no parent; the caller adds getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoutAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView keeps the parent's layout params on the root
    // while leaving a single path into bind. A null parent with attachToParent true throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_logout_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoutAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // Each failed check breaks out of this block to the error path below, with id still holding
    // the id just searched. For example, a layout without tvAgree reports tvAgree, and the four
    // lookups after it never run.
    missingId: {
      id = R.id.groupLogoutSuccess;
      Group groupLogoutSuccess = ViewBindings.findChildViewById(rootView, id);
      if (groupLogoutSuccess == null) {
        break missingId;
      }

      id = R.id.groupUnLogout;
      Group groupUnLogout = ViewBindings.findChildViewById(rootView, id);
      if (groupUnLogout == null) {
        break missingId;
      }

      id = R.id.ivAgreement;
      ImageView ivAgreement = ViewBindings.findChildViewById(rootView, id);
      if (ivAgreement == null) {
        break missingId;
      }

      id = R.id.ivLogoutSuccess;
      ImageView ivLogoutSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoutSuccess == null) {
        break missingId;
      }

      id = R.id.rvLogoutAgreement;
      RecyclerView rvLogoutAgreement = ViewBindings.findChildViewById(rootView, id);
      if (rvLogoutAgreement == null) {
        break missingId;
      }

      id = R.id.tvAgree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tvLogout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tvLogoutAgreement;
      TextView tvLogoutAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvLogoutAgreement == null) {
        break missingId;
      }

      id = R.id.tvLogoutDescription;
      TextView tvLogoutDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvLogoutDescription == null) {
        break missingId;
      }

      id = R.id.tvLogoutSuccess;
      TextView tvLogoutSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvLogoutSuccess == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityLogoutAccountBinding((ConstraintLayout) rootView, groupLogoutSuccess,
          groupUnLogout, ivAgreement, ivLogoutSuccess, rvLogoutAgreement, tvAgree, tvLogout,
          tvLogoutAgreement, tvLogoutDescription, tvLogoutSuccess);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
