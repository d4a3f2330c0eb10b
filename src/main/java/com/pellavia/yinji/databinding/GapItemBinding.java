/*
 * Binds the item_gap layout, a ConstraintLayout root with one TextView whose id is gap. inflate
 * creates the view and passes it to bind. bind finds the text view by id and throws a
 * NullPointerException naming gap when it is absent.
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

public final class GapItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView gapView;

  private GapItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView gapView) {
    this.rootLayout = rootLayout;
    this.gapView = gapView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static GapItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GapItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false here so the parent only lends layout params; the addView below attaches it,
    // and bind gets the item root either way. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_gap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GapItemBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so the only way to break out of this block is a missing gap view,
    // and the exception always names gap.
    missingId: {
      id = R.id.gap;
      TextView gapView = ViewBindings.findChildViewById(rootView, id);
      if (gapView == null) {
        break missingId;
      }

      // rootView has to be a ConstraintLayout, or the cast throws ClassCastException.
      return new GapItemBinding((ConstraintLayout) rootView, gapView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
