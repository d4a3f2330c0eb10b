/*
 * Gives typed access to the phone-change screen's code button and phone input. inflate builds the
 * layout from activity_change_phone and hands the root to bind. bind looks up each child by ID in
 * turn and either returns a binding holding all of them or throws, naming the first ID it could
 * not find.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavia.yinji.R;

public final class ChangePhoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button sendCodeButton;

  @NonNull
  public final EditText phoneInput;

  private ChangePhoneBinding(@NonNull RelativeLayout rootView, @NonNull Button sendCodeButton,
      @NonNull EditText phoneInput) {
    this.rootView = rootView;
    this.sendCodeButton = sendCodeButton;
    this.phoneInput = phoneInput;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_change_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePhoneBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as a single failure exit. Each lookup stores its ID in id before
    // searching, so a break leaves id holding the view that was absent. If the button is found but
    // the phone field is not, id is et_phone when the block exits.
    missingId: {
      id = R.id.btn_get_code;
      Button sendCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeButton == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      return new ChangePhoneBinding((RelativeLayout) rootView, sendCodeButton, phoneInput);
    }
    // Reached only through a break. getResourceName turns the stored numeric ID into its resource
    // name, so the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
