/*
 * Wraps the message-detail layout and exposes its single text view, tvMsgContent. inflate builds
 * the layout and passes its root to bind, which must find tvMsgContent by id before it creates the
 * binding.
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

public final class ActivityTxtMsgDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvMsgContent;

  private ActivityTxtMsgDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvMsgContent) {
    this.rootView = rootView;
    this.tvMsgContent = tvMsgContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTxtMsgDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTxtMsgDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The view is attached afterwards so that bind gets
    // the inflated root rather than parent. A null parent with attachToParent true makes addView
    // throw.
    View root = inflater.inflate(R.layout.activity_txt_msg_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTxtMsgDetailBinding bind(@NonNull View rootView) {
    int id;
    // If tvMsgContent is not found under rootView, its id is kept and control jumps past the
    // return to the error path.
    missingId: {
      TextView tvMsgContent = ViewBindings.findChildViewById(rootView, R.id.tvMsgContent);
      if (tvMsgContent == null) {
        id = R.id.tvMsgContent;
        break missingId;
      }

      // Throws ClassCastException when the given root view is not a ConstraintLayout.
      return new ActivityTxtMsgDetailBinding((ConstraintLayout) rootView, tvMsgContent);
    }
    // The message appends the resource name of R.id.tvMsgContent to the fixed prefix, since that
    // is the only id that can be missing here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
