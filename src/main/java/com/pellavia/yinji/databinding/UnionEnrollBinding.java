/*
 * Holds only the LinearLayout root of the joint enrolment entry and binds no child views. inflate
 * loads union_enroll and hands the root to bind, which rejects null and casts it.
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
 * Binding for union_enroll, the joint enrolment entry of the course detail top.
 */
public final class UnionEnrollBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private UnionEnrollBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnionEnrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnionEnrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given for layout parameters but attachToRoot is false, so the entry itself comes
    // back. It is added to parent afterwards only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.union_enroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnionEnrollBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than LinearLayout makes this cast throw ClassCastException.
    return new UnionEnrollBinding((LinearLayout) rootView);
  }
}
