/*
 * Binds the view_assemble_list layout: a root LinearLayout that holds a RecyclerView and a title
 * TextView. inflate inflates the layout unattached, adds it to parent if asked, and passes it to
 * bind. bind looks up both children and builds the binding, or throws naming the first missing id.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavia.yinji.R;

public final class ViewAssembleListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView assembleList;

  @NonNull
  public final TextView titleText;

  private ViewAssembleListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView assembleList, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.assembleList = assembleList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAssembleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAssembleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because addView is called on it; otherwise
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.view_assemble_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAssembleListBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // The RecyclerView is looked up before the title, so if both are missing the error names the
      // RecyclerView's id.
      id = R.id.rvAssemble;
      RecyclerView assembleList = ViewBindings.findChildViewById(rootView, id);
      if (assembleList == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Both children were found at this point; only the cast of the root to LinearLayout can
      // still fail.
      return new ViewAssembleListBinding((LinearLayout) rootView, assembleList, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
