/*
 * View binding for child_rating_view, whose root is a LinearLayout with no bound children, so the
 * binding wraps only that root. inflate inflates detached and adds the view to parent by hand when
 * asked. bind rejects null and casts the root.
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
 * Binding for child_rating_view, the content of the rating view.
 */
public final class ChildRatingViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ChildRatingViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildRatingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildRatingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.child_rating_view, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildRatingViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting fails with ClassCastException unless the root is a LinearLayout.
    return new ChildRatingViewBinding((LinearLayout) rootView);
  }
}
