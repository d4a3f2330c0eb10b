/*
 * Binds popup_service_packet_clause, a LinearLayout with a close ImageView, a content LinearLayout
 * and title and clause TextViews. Both inflate overloads end in bind, which looks up each required
 * child by id in a fixed order. If any child is missing, bind reports the first one that was not
 * found by its resource name; otherwise it builds the binding.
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

/**
 * Binding for popup_service_packet_clause, the clause of a service packet with its title and close
 * button.
 */
public final class PopupServicePacketClauseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView tvClause;

  @NonNull
  public final TextView tvTitle;

  private PopupServicePacketClauseBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull LinearLayout contentLayout, @NonNull TextView tvClause, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.contentLayout = contentLayout;
    this.tvClause = tvClause;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupServicePacketClauseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller attaches the returned root, for example as popup
    // content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupServicePacketClauseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the explicit addView needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.popup_service_packet_clause, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupServicePacketClauseBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so on failure it names the view that was not found.
    int id;
    // A labeled block: each failed lookup breaks out to the error path, and success returns from
    // inside the block.
    missingId: {
      id = R.id.close_button;
      // findChildViewById searches the views under rootView and returns null when no view has the
      // id.
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The lookup order decides which id is reported. For example, if close_button and
      // content_layout are found but tv_clause is not, id holds R.id.tv_clause and the message
      // names that resource.
      id = R.id.tv_clause;
      TextView tvClause = ViewBindings.findChildViewById(rootView, id);
      if (tvClause == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new PopupServicePacketClauseBinding((LinearLayout) rootView, closeButton, contentLayout, tvClause, tvTitle);
    }
    // Turns the numeric id into its resource name, such as the full name of tv_title, so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
