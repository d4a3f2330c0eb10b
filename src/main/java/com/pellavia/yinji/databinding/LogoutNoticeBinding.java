/*
 * Wraps the activity_logout_notice layout, whose one required child is the notice TextView under a
 * ConstraintLayout root. inflate builds the view tree and passes it to bind, which either returns
 * the binding or throws naming the missing id.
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

/**
 * A view binding class for instances of the {@code activity_logout_notice} layout file.
 */
public final class LogoutNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /** ID: {@code tvNoticeContent} */
  @NonNull
  public final TextView noticeContent;

  private LogoutNoticeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView noticeContent) {
    this.rootView = rootView;
    this.noticeContent = noticeContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogoutNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogoutNoticeBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_logout_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogoutNoticeBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a missing tvNoticeContent is the sole way to reach the throw.
    missingId: {
      id = R.id.tvNoticeContent;
      TextView noticeContent = ViewBindings.findChildViewById(rootView, id);
      if (noticeContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given view is not a ConstraintLayout.
      return new LogoutNoticeBinding((ConstraintLayout) rootView, noticeContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
