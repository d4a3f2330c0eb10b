/*
 * Binds one course list row: ten children found by ID plus the root, which is exposed twice, as
 * rootView via getRoot and as the public container field. bind searches the row for each child ID
 * in a fixed order. The first absent one aborts with a NullPointerException naming that ID, so the
 * layout must contain every one of them. inflate supplies the root from item_list_coure_one.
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

public final class CourseListItemOneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView classHour;

  @NonNull
  public final TextView cornerMark;

  @NonNull
  public final TextView handle;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView liveText;

  @NonNull
  public final ConstraintLayout liveGroup;

  @NonNull
  public final TextView timeStart;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView price;

  /**
   * Stores views already resolved by bind. It does no lookup or null check, so it is only called
   * after every search has succeeded.
   */
  private CourseListItemOneBinding(@NonNull ConstraintLayout rootView, @NonNull TextView classHour,
      @NonNull TextView cornerMark, @NonNull TextView handle, @NonNull ImageView icon,
      @NonNull ImageView image, @NonNull ConstraintLayout container, @NonNull TextView liveText,
      @NonNull ConstraintLayout liveGroup, @NonNull TextView timeStart, @NonNull TextView title,
      @NonNull TextView price) {
    this.rootView = rootView;
    this.classHour = classHour;
    this.cornerMark = cornerMark;
    this.handle = handle;
    this.icon = icon;
    this.image = image;
    this.container = container;
    this.liveText = liveText;
    this.liveGroup = liveGroup;
    this.timeStart = timeStart;
    this.title = title;
    this.price = price;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseListItemOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseListItemOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView lets the parent supply layout parameters
    // during inflation while attachment stays optional. Attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.item_list_coure_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseListItemOneBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so when a break leaves the block, id still holds the ID
    // whose view was not found. Example: if class_hour through img resolve but live_text does not,
    // the remaining lookups are skipped and the message names live_text.
    missingId: {
      id = R.id.class_hour;
      TextView classHour = ViewBindings.findChildViewById(rootView, id);
      if (classHour == null) {
        break missingId;
      }

      id = R.id.cornerMark;
      TextView cornerMark = ViewBindings.findChildViewById(rootView, id);
      if (cornerMark == null) {
        break missingId;
      }

      id = R.id.handle;
      TextView handle = ViewBindings.findChildViewById(rootView, id);
      if (handle == null) {
        break missingId;
      }

      id = R.id.icon_tv;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The container is the root cast to ConstraintLayout rather than a searched child, so it
      // cannot be absent. This cast fails with ClassCastException if the row's root is some other
      // type.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.live_text;
      TextView liveText = ViewBindings.findChildViewById(rootView, id);
      if (liveText == null) {
        break missingId;
      }

      id = R.id.liveing_group;
      ConstraintLayout liveGroup = ViewBindings.findChildViewById(rootView, id);
      if (liveGroup == null) {
        break missingId;
      }

      id = R.id.time_start;
      TextView timeStart = ViewBindings.findChildViewById(rootView, id);
      if (timeStart == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      return new CourseListItemOneBinding((ConstraintLayout) rootView, classHour, cornerMark,
          handle, icon, image, container, liveText, liveGroup, timeStart, title, price);
    }
    // Reached only through a break. It converts the recorded numeric ID to its resource name so
    // the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
