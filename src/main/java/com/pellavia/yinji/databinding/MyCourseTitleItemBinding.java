/*
 * View binding, not data binding, for the my-course title item. It holds the root ConstraintLayout
 * and five child views looked up once by id, with no variables or rebind logic. inflate builds the
 * view tree and passes it to bind. bind resolves each required child and fails at once with the
 * missing id's resource name if any child is absent.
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

public final class MyCourseTitleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowView;

  /**
   * This is the same object as rootView, because bind casts the root itself into this field.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView reviewTitleView;

  @NonNull
  public final View titleLine;

  @NonNull
  public final TextView titleText;

  private MyCourseTitleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowView, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView iconView, @NonNull TextView reviewTitleView, @NonNull View titleLine,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.arrowView = arrowView;
    this.contentLayout = contentLayout;
    this.iconView = iconView;
    this.reviewTitleView = reviewTitleView;
    this.titleLine = titleLine;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyCourseTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCourseTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the root separately, so the binding always wraps
    // the inflated root rather than the parent. When attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_my_course_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCourseTitleItemBinding bind(@NonNull View rootView) {
    // Holds the id being checked, so the code after the labeled block knows which view was
    // missing.
    int id;
    // Each lookup breaks out of this block on the first null. Reaching the return means all five
    // children were found.
    missingId: {
      id = R.id.arrows;
      ImageView arrowView = ViewBindings.findChildViewById(rootView, id);
      if (arrowView == null) {
        break missingId;
      }

      // The root itself serves as the content layout. A root that is not a ConstraintLayout throws
      // ClassCastException here, once arrows has been found.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.icon_title;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.review_title;
      TextView reviewTitleView = ViewBindings.findChildViewById(rootView, id);
      if (reviewTitleView == null) {
        break missingId;
      }

      id = R.id.title_line;
      View titleLine = ViewBindings.findChildViewById(rootView, id);
      if (titleLine == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new MyCourseTitleItemBinding((ConstraintLayout) rootView, arrowView, contentLayout,
          iconView, reviewTitleView, titleLine, titleText);
    }
    // For example, if review_title is absent, id still holds R.id.review_title, so the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
