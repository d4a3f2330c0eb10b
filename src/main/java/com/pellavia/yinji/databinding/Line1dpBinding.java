/*
 * Wraps the root view of the 1dp line layout behind the ViewBinding interface; the layout has no
 * child views to reference.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellavia.yinji.R;

/**
 * Binding for line1dp, a 1dp divider line.
 */
public final class Line1dpBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private Line1dpBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static Line1dpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Line1dpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot set to false, so the parent only supplies layout params. The root
    // is then added by hand when attachToParent is set, which requires a non-null parent.
    View root = inflater.inflate(R.layout.line1dp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Line1dpBinding bind(@NonNull View rootView) {
    // A null view fails here at once, with the message "rootView", instead of producing a binding
    // that has no root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new Line1dpBinding((View) rootView);
  }
}
