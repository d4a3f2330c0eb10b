/*
 * Wraps the inflated error layout, whose root is itself an ImageView, so callers get typed access
 * to that image through a ViewBinding. Both inflate overloads lead to bind, which only checks for
 * null and casts the root.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellavia.yinji.R;

public final class AgentWebErrorBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView errorImage;

  private AgentWebErrorBinding(@NonNull ImageView rootView, @NonNull ImageView errorImage) {
    this.rootView = rootView;
    this.errorImage = errorImage;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static AgentWebErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgentWebErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards only on request, so bind sees the same
    // view either way. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_agent_web_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgentWebErrorBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // errorImage is the root itself, so both fields refer to one object. A root that is not an
    // ImageView fails here with ClassCastException.
    ImageView errorImage = (ImageView) rootView;

    return new AgentWebErrorBinding((ImageView) rootView, errorImage);
  }
}
