/*
 * Binds the item_course_review layout: a ConstraintLayout root holding an avatar image, a name, a
 * rating bar, a content text and a Barrier with id review_header_bottom. Both inflate overloads
 * end in bind. bind resolves the five children by id in a fixed order: avatar, content, barrier,
 * name, rating. It returns a binding only when all five exist. The first one missing ends the
 * search, and its resource name goes into a NullPointerException.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavia.yinji.R;

public final class CourseReviewItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final Barrier headerBarrier;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final RatingBar ratingBar;

  private CourseReviewItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView avatarView, @NonNull TextView contentView,
      @NonNull Barrier headerBarrier, @NonNull TextView nameView, @NonNull RatingBar ratingBar) {
    this.rootLayout = rootLayout;
    this.avatarView = avatarView;
    this.contentView = contentView;
    this.headerBarrier = headerBarrier;
    this.nameView = nameView;
    this.ratingBar = ratingBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CourseReviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseReviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the parent only lends layout params. The attach is done by
    // addView, so bind gets the item root. A null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.item_course_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseReviewItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so after a break id names exactly the view that was
    // absent. For example, a layout lacking review_rating passes the first four checks and fails
    // with review_rating's name.
    missingId: {
      id = R.id.review_avatar;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.review_content;
      TextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      // Barrier is a View subclass, so it is found by id the same way as the widgets and is held
      // like any other child.
      id = R.id.review_header_bottom;
      Barrier headerBarrier = ViewBindings.findChildViewById(rootView, id);
      if (headerBarrier == null) {
        break missingId;
      }

      id = R.id.review_name;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.review_rating;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // rootView must be the ConstraintLayout root of item_course_review; the cast throws
      // ClassCastException for any other view type.
      return new CourseReviewItemBinding((ConstraintLayout) rootView, avatarView, contentView,
          headerBarrier, nameView, ratingBar);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
