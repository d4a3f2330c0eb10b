/*
 * Binds a layout whose ConstraintLayout root contains a RelativeLayout container. inflate hands
 * the inflated root to bind, which throws if the container's id is not found under that root.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavia.yinji.R;

public final class ViewNoVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout rlNoVideoContainer;

  private ViewNoVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout rlNoVideoContainer) {
    this.rootView = rootView;
    this.rlNoVideoContainer = rlNoVideoContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. Attaching afterwards keeps bind working on the
    // inflated root, not parent. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.view_no_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rlNoVideoContainer is the only view checked, so a miss here always produces the error
      // below with this id.
      RelativeLayout rlNoVideoContainer = ViewBindings.findChildViewById(rootView, R.id.rlNoVideoContainer);
      if (rlNoVideoContainer == null) {
        id = R.id.rlNoVideoContainer;
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new ViewNoVideoBinding((ConstraintLayout) rootView, rlNoVideoContainer);
    }
    // getResourceName gives the id's full resource name, which is appended to the fixed message
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
