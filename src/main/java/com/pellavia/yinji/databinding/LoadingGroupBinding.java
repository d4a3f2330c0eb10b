/*
 * Wraps the FrameLayout root of loading_group so callers can either inflate the layout or adopt a
 * view that is already inflated. Both inflate overloads end in bind, which casts the root and
 * stores it. The layout exposes no child views, so getRoot is the only accessor.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellavia.yinji.R;

/**
 * Binding for loading_group, the loading state of a configured page.
 */
public final class LoadingGroupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LoadingGroupBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without parent layout params and the caller
    // must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view in a separate step, so passing
    // attachToParent as true requires a non-null parent.
    View root = inflater.inflate(R.layout.loading_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingGroupBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view passed in is not a FrameLayout.
    return new LoadingGroupBinding((FrameLayout) rootView);
  }
}
