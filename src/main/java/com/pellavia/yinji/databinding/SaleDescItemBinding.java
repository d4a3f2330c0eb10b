/*
 * Binds a sale description row: a course image, four text views and the root LinearLayout, which
 * is also exposed as the public container field. inflate builds item_sale_desc. bind resolves the
 * five children by ID in a fixed order and returns the binding only when all exist; otherwise it
 * throws with the name of the first absent ID.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavia.yinji.R;

public final class SaleDescItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView courseIcon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView coursePrice;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView viewDetail;

  /**
   * rootView and container receive the same object from bind, so changes made through either field
   * affect one view.
   */
  private SaleDescItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView courseIcon,
      @NonNull LinearLayout container, @NonNull TextView content, @NonNull TextView coursePrice,
      @NonNull TextView title, @NonNull TextView viewDetail) {
    this.rootView = rootView;
    this.courseIcon = courseIcon;
    this.container = container;
    this.content = content;
    this.coursePrice = coursePrice;
    this.title = title;
    this.viewDetail = viewDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaleDescItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaleDescItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sale_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaleDescItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so any break exits with the failing ID in place. The first
    // failure stops the remaining searches.
    missingId: {
      id = R.id.iv_select_course;
      ImageView courseIcon = ViewBindings.findChildViewById(rootView, id);
      if (courseIcon == null) {
        break missingId;
      }

      // Taken from the root instead of searched, so this step cannot fail the lookup. The cast
      // throws ClassCastException only if the root is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tv_content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_course_price;
      TextView coursePrice = ViewBindings.findChildViewById(rootView, id);
      if (coursePrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvViewDetail;
      TextView viewDetail = ViewBindings.findChildViewById(rootView, id);
      if (viewDetail == null) {
        break missingId;
      }

      return new SaleDescItemBinding((LinearLayout) rootView, courseIcon, container, content,
          coursePrice, title, viewDetail);
    }
    // Reached only through a break. For example, an absent tvViewDetail, the last lookup, is
    // reported only after the four earlier views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
