/*
 * Wraps the LinearLayout root of R.layout.document_section in plain view binding. inflate builds
 * the view and passes it to bind, which rejects null and casts it. No child views are kept, so
 * getRoot is all the binding offers.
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
 * Binding for document_section, the documents block of a live item.
 */
public final class DocumentSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DocumentSectionBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching and added afterwards, so a null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.document_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentSectionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than LinearLayout fails this cast with ClassCastException.
    return new DocumentSectionBinding((LinearLayout) rootView);
  }
}
