/*
 * Binds one course entry of the discount pop-up layout, exposing its container, image and two text
 * views. inflate builds item_discount_pop_course and passes the root to bind. bind resolves the
 * four children in a fixed order and returns a binding only when all are present. Otherwise it
 * throws with the resource name of the absent view.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavia.yinji.R;

public final class DiscountPopCourseItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout courseContainer;

  @NonNull
  public final ImageView courseImage;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView name;

  private DiscountPopCourseItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout courseContainer, @NonNull ImageView courseImage,
      @NonNull TextView description, @NonNull TextView name) {
    this.rootView = rootView;
    this.courseContainer = courseContainer;
    this.courseImage = courseImage;
    this.description = description;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscountPopCourseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscountPopCourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached first and added afterwards only when asked, so bind always
    // runs on the same finished view. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_discount_pop_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscountPopCourseItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID to id before searching, so a break leaves the failed ID for the
    // message below. Once one lookup fails, the later ones are skipped.
    missingId: {
      id = R.id.clCourseContainer;
      // courseContainer is a child ConstraintLayout found by ID, distinct from the root, which is
      // held separately in rootView.
      ConstraintLayout courseContainer = ViewBindings.findChildViewById(rootView, id);
      if (courseContainer == null) {
        break missingId;
      }

      id = R.id.ivCourseImg;
      ImageView courseImage = ViewBindings.findChildViewById(rootView, id);
      if (courseImage == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new DiscountPopCourseItemBinding((ConstraintLayout) rootView, courseContainer,
          courseImage, description, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
