/*
 * Holds references to the views of activity_select_my_ticket: a RelativeLayout root, a close
 * button and three ticket rows numbered 0 to 2. Each row has a RelativeLayout, an icon, a go icon
 * and a describe text. fromView looks up the 13 children by id in a fixed order and constructs the
 * binding only when each one is found; otherwise it throws with the name of the first missing id.
 * Both inflate overloads inflate the layout detached, pass its root through fromView and attach it
 * to the parent afterwards when asked.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavia.yinji.R;

public final class SelectMyTicketBinding implements ViewBinding {
  /**
   * The root is the view given to fromView, not a child found by id, and is reachable only through
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView goIcon0;

  @NonNull
  public final ImageView goIcon1;

  @NonNull
  public final ImageView goIcon2;

  @NonNull
  public final ImageView icon0;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final RelativeLayout ticketLayout0;

  @NonNull
  public final RelativeLayout ticketLayout1;

  @NonNull
  public final RelativeLayout ticketLayout2;

  @NonNull
  public final TextView describeText0;

  @NonNull
  public final TextView describeText1;

  @NonNull
  public final TextView describeText2;

  /**
   * Private and called only at the end of fromView, so every argument has already been checked for
   * null.
   */
  private SelectMyTicketBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView closeButton, @NonNull ImageView goIcon0, @NonNull ImageView goIcon1,
      @NonNull ImageView goIcon2, @NonNull ImageView icon0, @NonNull ImageView icon1,
      @NonNull ImageView icon2, @NonNull RelativeLayout ticketLayout0,
      @NonNull RelativeLayout ticketLayout1, @NonNull RelativeLayout ticketLayout2,
      @NonNull TextView describeText0, @NonNull TextView describeText1,
      @NonNull TextView describeText2) {
    this.rootLayout = rootLayout;
    this.closeButton = closeButton;
    this.goIcon0 = goIcon0;
    this.goIcon1 = goIcon1;
    this.goIcon2 = goIcon2;
    this.icon0 = icon0;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.ticketLayout0 = ticketLayout0;
    this.ticketLayout1 = ticketLayout1;
    this.ticketLayout2 = ticketLayout2;
    this.describeText0 = describeText0;
    this.describeText1 = describeText1;
    this.describeText2 = describeText2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SelectMyTicketBinding fromView(@NonNull View view) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id unchanged, skipping the return and falling
    // through to the exception below.
    missingId: {
      id = R.id.iv_close;
      // The result is assigned to an ImageView, so a view with this id but of another type throws
      // ClassCastException instead of taking the missing-view path.
      ImageView closeButton = ViewBindings.findChildViewById(view, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.iv_go_0;
      ImageView goIcon0 = ViewBindings.findChildViewById(view, id);
      if (goIcon0 == null) {
        break missingId;
      }

      id = R.id.iv_go_1;
      ImageView goIcon1 = ViewBindings.findChildViewById(view, id);
      if (goIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_go_2;
      ImageView goIcon2 = ViewBindings.findChildViewById(view, id);
      if (goIcon2 == null) {
        break missingId;
      }

      id = R.id.iv_icon_0;
      ImageView icon0 = ViewBindings.findChildViewById(view, id);
      if (icon0 == null) {
        break missingId;
      }

      id = R.id.iv_icon_1;
      ImageView icon1 = ViewBindings.findChildViewById(view, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.iv_icon_2;
      ImageView icon2 = ViewBindings.findChildViewById(view, id);
      if (icon2 == null) {
        break missingId;
      }

      // Rows are checked by kind, not row by row: go icons, then icons, then layouts, then texts.
      // Example: if rl_1 and tv_describe_0 are both missing, the message names rl_1, because the
      // layouts are checked before the texts.
      id = R.id.rl_0;
      RelativeLayout ticketLayout0 = ViewBindings.findChildViewById(view, id);
      if (ticketLayout0 == null) {
        break missingId;
      }

      id = R.id.rl_1;
      RelativeLayout ticketLayout1 = ViewBindings.findChildViewById(view, id);
      if (ticketLayout1 == null) {
        break missingId;
      }

      id = R.id.rl_2;
      RelativeLayout ticketLayout2 = ViewBindings.findChildViewById(view, id);
      if (ticketLayout2 == null) {
        break missingId;
      }

      id = R.id.tv_describe_0;
      TextView describeText0 = ViewBindings.findChildViewById(view, id);
      if (describeText0 == null) {
        break missingId;
      }

      id = R.id.tv_describe_1;
      TextView describeText1 = ViewBindings.findChildViewById(view, id);
      if (describeText1 == null) {
        break missingId;
      }

      id = R.id.tv_describe_2;
      TextView describeText2 = ViewBindings.findChildViewById(view, id);
      if (describeText2 == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all lookups, so a wrong root type shows up
      // as ClassCastException only when every child exists.
      return new SelectMyTicketBinding((RelativeLayout) view, closeButton, goIcon0, goIcon1,
          goIcon2, icon0, icon1, icon2, ticketLayout0, ticketLayout1, ticketLayout2, describeText0,
          describeText1, describeText2);
    }
    // getResourceName turns the stored numeric id into the full resource name used in the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SelectMyTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root is returned detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectMyTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root rather than parent; a given parent
    // only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_select_my_ticket, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // Binds the newly inflated tree, so a layout missing any required id fails here with the
    // message from fromView.
    return SelectMyTicketBinding.fromView(root);
  }
}
