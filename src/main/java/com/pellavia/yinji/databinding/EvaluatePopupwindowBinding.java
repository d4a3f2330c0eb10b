/*
 * Binds the evaluation popup layout. The inflate overloads build R.layout.evaluate_popupwindow,
 * and bind resolves seven views by id, from the submit button to the scroll view. getRoot returns
 * the FrameLayout root. Resolution is all-or-nothing: the first id not found ends the labelled
 * block, and the method throws with that id's resource name.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavia.yinji.R;

public final class EvaluatePopupwindowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final EditText evaluateInput;

  @NonNull
  public final TextView exitTipText;

  @NonNull
  public final FrameLayout evaluateFrame;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final ScrollView scrollView;

  private EvaluatePopupwindowBinding(@NonNull FrameLayout rootView, @NonNull Button submitButton,
      @NonNull EditText evaluateInput, @NonNull TextView exitTipText,
      @NonNull FrameLayout evaluateFrame, @NonNull ImageButton closeButton,
      @NonNull RatingBar ratingBar, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.evaluateInput = evaluateInput;
    this.exitTipText = exitTipText;
    this.evaluateFrame = evaluateFrame;
    this.closeButton = closeButton;
    this.ratingBar = ratingBar;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvaluatePopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no layout params from a parent and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvaluatePopupwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.evaluate_popupwindow, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluatePopupwindowBinding bind(@NonNull View rootView) {
    // Kept outside the block so the throw below can name whichever id failed.
    int id;
    missingId: {
      // Each step assigns id before its lookup so that a break leaves the failing id behind; the
      // seven ids are checked in field order.
      id = R.id.btn_evaluate;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.et_evaluate;
      EditText evaluateInput = ViewBindings.findChildViewById(rootView, id);
      if (evaluateInput == null) {
        break missingId;
      }

      id = R.id.exit_tip;
      TextView exitTipText = ViewBindings.findChildViewById(rootView, id);
      if (exitTipText == null) {
        break missingId;
      }

      id = R.id.fl_evaluate;
      FrameLayout evaluateFrame = ViewBindings.findChildViewById(rootView, id);
      if (evaluateFrame == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.rb_evaluate;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.scrollViewEvaluatePopup;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root view must be a FrameLayout, otherwise the cast throws ClassCastException.
      return new EvaluatePopupwindowBinding((FrameLayout) rootView, submitButton, evaluateInput,
          exitTipText, evaluateFrame, closeButton, ratingBar, scrollView);
    }
    // For example, "com.pellavia.yinji:id/rb_evaluate" when the rating bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so no caller receives a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
