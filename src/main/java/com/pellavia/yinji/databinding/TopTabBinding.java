/*
 * Wraps the LinearLayout root of the tab strip and binds no children, so the tabs are reached
 * through getRoot. inflate loads top_tab and passes the root to bind, which only checks it for
 * null and casts it.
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
 * Binding for top_tab, the tab strip of a configured page.
 */
public final class TopTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private TopTabBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the strip is the view returned; when attachToParent is true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.top_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopTabBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation, so this check gives a clear failure for a null root before
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TopTabBinding((LinearLayout) rootView);
  }
}
