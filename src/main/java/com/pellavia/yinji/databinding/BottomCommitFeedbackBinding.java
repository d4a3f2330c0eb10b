/*
 * View binding for bottom_commit_feedback, whose LinearLayout root exposes no child views, so the
 * binding keeps only that root. inflate never lets the inflater attach the view; it adds the view
 * to parent itself when attachToParent is true. bind checks for null and then casts.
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
 * Binding for bottom_commit_feedback, the commit bar under the feedback form.
 */
public final class BottomCommitFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private BottomCommitFeedbackBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomCommitFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomCommitFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_commit_feedback, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true throws a NullPointerException at this
      // line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomCommitFeedbackBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than LinearLayout throws ClassCastException here.
    return new BottomCommitFeedbackBinding((LinearLayout) rootView);
  }
}
