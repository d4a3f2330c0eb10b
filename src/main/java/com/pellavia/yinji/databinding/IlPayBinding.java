/*
 * Holds the view binding for il_pay. inflate builds the tree without attaching, and bind finds the
 * submit TextView by id and wraps it with the RelativeLayout root. If the TextView is absent, bind
 * throws a NullPointerException naming the id.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavia.yinji.R;

/**
 * Binding for il_pay, the pay bar of the order page with its submit button.
 */
public final class IlPayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvSubmit;

  private IlPayBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IlPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IlPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the code below, so bind receives the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.il_pay, parent, false);
    // A null parent with attachToParent true fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IlPayBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out leaves id set to the lookup that failed, and the error message then names it.
    missingId: {
      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new IlPayBinding((RelativeLayout) rootView, tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
