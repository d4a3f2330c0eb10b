/*
 * Binds a two-action menu layout from R.layout.view_menu_action_frag_course. Each action has a
 * ConstraintLayout container, an ImageView and a TextView, and the fields pair up by the digit 1
 * or 2 in their names. The inflate overloads build the tree and pass its root to bind, which
 * resolves all six ids in order and throws at the first one that is absent. A returned binding
 * therefore has every field non-null, and getRoot returns the outer ConstraintLayout, not either
 * action container.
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

public final class ViewMenuActionFragCourseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAction1CourseFrag;

  @NonNull
  public final ConstraintLayout clAction2CourseFrag;

  @NonNull
  public final ImageView ivAction1CourseFrag;

  @NonNull
  public final ImageView ivAction2CourseFrag;

  @NonNull
  public final TextView tvAction1CourseFrag;

  @NonNull
  public final TextView tvAction2CourseFrag;

  private ViewMenuActionFragCourseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAction1CourseFrag, @NonNull ConstraintLayout clAction2CourseFrag,
      @NonNull ImageView ivAction1CourseFrag, @NonNull ImageView ivAction2CourseFrag,
      @NonNull TextView tvAction1CourseFrag, @NonNull TextView tvAction2CourseFrag) {
    this.rootView = rootView;
    this.clAction1CourseFrag = clAction1CourseFrag;
    this.clAction2CourseFrag = clAction2CourseFrag;
    this.ivAction1CourseFrag = ivAction1CourseFrag;
    this.ivAction2CourseFrag = ivAction2CourseFrag;
    this.tvAction1CourseFrag = tvAction1CourseFrag;
    this.tvAction2CourseFrag = tvAction2CourseFrag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMenuActionFragCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root has no parent-generated layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMenuActionFragCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params. The view is attached below by addView
    // when asked, and a null parent then throws.
    View root = inflater.inflate(R.layout.view_menu_action_frag_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMenuActionFragCourseBinding bind(@NonNull View rootView) {
    // Declared before the block so its last assigned value survives a break.
    int id;
    missingId: {
      // Lookups go container 1, container 2, icon 1, icon 2, text 1, text 2. If
      // ivAction2CourseFrag and tvAction1CourseFrag were both absent, only the icon id would be
      // reported.
      id = R.id.clAction1CourseFrag;
      ConstraintLayout clAction1CourseFrag = ViewBindings.findChildViewById(rootView, id);
      if (clAction1CourseFrag == null) {
        break missingId;
      }

      id = R.id.clAction2CourseFrag;
      ConstraintLayout clAction2CourseFrag = ViewBindings.findChildViewById(rootView, id);
      if (clAction2CourseFrag == null) {
        break missingId;
      }

      id = R.id.ivAction1CourseFrag;
      ImageView ivAction1CourseFrag = ViewBindings.findChildViewById(rootView, id);
      if (ivAction1CourseFrag == null) {
        break missingId;
      }

      id = R.id.ivAction2CourseFrag;
      ImageView ivAction2CourseFrag = ViewBindings.findChildViewById(rootView, id);
      if (ivAction2CourseFrag == null) {
        break missingId;
      }

      id = R.id.tvAction1CourseFrag;
      TextView tvAction1CourseFrag = ViewBindings.findChildViewById(rootView, id);
      if (tvAction1CourseFrag == null) {
        break missingId;
      }

      id = R.id.tvAction2CourseFrag;
      TextView tvAction2CourseFrag = ViewBindings.findChildViewById(rootView, id);
      if (tvAction2CourseFrag == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise the cast throws ClassCastException.
      return new ViewMenuActionFragCourseBinding((ConstraintLayout) rootView, clAction1CourseFrag,
          clAction2CourseFrag, ivAction1CourseFrag, ivAction2CourseFrag, tvAction1CourseFrag,
          tvAction2CourseFrag);
    }
    // Turns the id into its full name for the message, e.g.
    // "com.pellavia.yinji:id/tvAction2CourseFrag".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
