/*
 * Wraps the root of the included_teachers layout in a ViewBinding. The inflate overloads inflate
 * that layout and pass the view to bind, which checks it for null and casts it to LinearLayout.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellavia.yinji.R;

/**
 * Binding for included_teachers, the teachers block of the joint sale page.
 */
public final class IncludedTeachersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private IncludedTeachersBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedTeachersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludedTeachersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot set to false and adds the view separately below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.included_teachers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludedTeachersBinding bind(@NonNull View rootView) {
    // The @NonNull annotation does not block a null at runtime, so this check throws with the
    // message rootView. A root of any other view type fails in the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new IncludedTeachersBinding((LinearLayout) rootView);
  }
}
