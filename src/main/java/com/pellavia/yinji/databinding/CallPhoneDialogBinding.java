/*
 * Wraps the dialog_call_phone layout in a view binding that holds its ConstraintLayout root and
 * the two text views callPhone and phoneNumber. Both inflate overloads end in bind. bind looks up
 * each view by id in turn and builds the binding only when both are found. Otherwise it throws a
 * NullPointerException that names the first id it could not find.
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

public final class CallPhoneDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView callPhoneView;

  @NonNull
  public final TextView phoneNumberView;

  private CallPhoneDialogBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView callPhoneView, @NonNull TextView phoneNumberView) {
    this.rootLayout = rootLayout;
    this.callPhoneView = callPhoneView;
    this.phoneNumberView = phoneNumberView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CallPhoneDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with a null parent and no attach, so no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallPhoneDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching, so the parent only lends layout params and
    // the addView below does the attaching. This way bind always gets the layout's own root, not
    // the parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_call_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallPhoneDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup jump past the constructor while id still holds the
    // id that failed. For example, if callPhone is found but phoneNumber is not, id is
    // R.id.phoneNumber when the message is built.
    missingId: {
      id = R.id.callPhone;
      TextView callPhoneView = ViewBindings.findChildViewById(rootView, id);
      if (callPhoneView == null) {
        break missingId;
      }

      id = R.id.phoneNumber;
      TextView phoneNumberView = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberView == null) {
        break missingId;
      }

      // The cast assumes rootView is the layout's ConstraintLayout root; any other view type
      // throws ClassCastException.
      return new CallPhoneDialogBinding((ConstraintLayout) rootView, callPhoneView,
          phoneNumberView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
