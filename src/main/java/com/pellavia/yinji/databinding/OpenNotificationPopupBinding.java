/*
 * Binds a notification pop-up: a LinearLayout root with a content container, close and thumbnail
 * images, and three text views. inflate builds popup_open_notification. bind searches the root for
 * six IDs in a fixed order and builds the binding only if all are found; otherwise it throws,
 * naming the first absent ID.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavia.yinji.R;

public final class OpenNotificationPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView thumb;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView openNotificationButton;

  @NonNull
  public final TextView title;

  /**
   * Keeps the views found by bind. rootView is the outer LinearLayout, while contentContainer is a
   * separate ConstraintLayout found by ID below it.
   */
  private OpenNotificationPopupBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout contentContainer, @NonNull ImageView closeIcon,
      @NonNull ImageView thumb, @NonNull TextView content,
      @NonNull TextView openNotificationButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.closeIcon = closeIcon;
    this.thumb = thumb;
    this.content = content;
    this.openNotificationButton = openNotificationButton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenNotificationPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenNotificationPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so addView happens only on request. With attachToParent true,
    // the parent must not be null.
    View root = inflater.inflate(R.layout.popup_open_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenNotificationPopupBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored in id before its search, so a break carries the failed ID out of the
    // block. Example: if contentContainer, ivClose and ivThumb resolve but tvContent does not, the
    // two remaining lookups are skipped and the message names tvContent.
    missingId: {
      id = R.id.contentContainer;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      ImageView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tvGoOpenNotification;
      TextView openNotificationButton = ViewBindings.findChildViewById(rootView, id);
      if (openNotificationButton == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new OpenNotificationPopupBinding((LinearLayout) rootView, contentContainer, closeIcon,
          thumb, content, openNotificationButton, title);
    }
    // Reached only through a break. getResourceName maps the stored numeric ID back to its name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
