/*
 * Wraps the root RelativeLayout of footer_document; no child view is referenced, so bind only
 * checks and casts the root.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellavia.yinji.R;

public final class FooterDocumentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private FooterDocumentBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.footer_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterDocumentBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only way bind rejects a null view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FooterDocumentBinding((RelativeLayout) rootView);
  }
}
