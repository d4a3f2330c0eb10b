/*
 * Binds the view_hint_course_delet layout, exposing two buttons and a hint text under a
 * LinearLayout root. inflate builds the layout and then calls bind, and bind looks up each child
 * in a fixed order before passing all of them to the private constructor. A missing child aborts
 * the whole bind with an exception, so a half-filled binding is never returned.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavia.yinji.R;

public final class HintCourseDeleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancle;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final TextView tvHint;

  private HintCourseDeleteBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancle,
      @NonNull Button btnDelete, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.btnCancle = btnCancle;
    this.btnDelete = btnDelete;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HintCourseDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HintCourseDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than parent, which
    // is what bind expects. Adding it to parent afterwards needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_hint_course_delet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HintCourseDeleteBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the ID of the view that was not found.
    int id;
    missingId: {
      // The order is btn_cancle, btn_delete, tv_hint. If both btn_delete and tv_hint are absent,
      // only btn_delete is reported.
      id = R.id.btn_cancle;
      Button btnCancle = ViewBindings.findChildViewById(rootView, id);
      if (btnCancle == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout, even after every
      // child was found.
      return new HintCourseDeleteBinding((LinearLayout) rootView, btnCancle, btnDelete, tvHint);
    }
    // id still holds the value set just before the failed lookup, which is how the message names
    // the right view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
