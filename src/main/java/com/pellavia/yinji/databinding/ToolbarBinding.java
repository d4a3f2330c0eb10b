/*
 * Binds the layout_toolbar layout, whose root is an AppToolbar holding a subtitle area, navigation
 * and close icons, title and subtitle texts, and a labelled toggle switch. inflate builds the
 * layout detached and then calls bind. bind resolves the children one by one in a fixed order,
 * with the root itself taken as the toolbar field between lookups. The private constructor stores
 * every reference, and the root appears twice, as rootView and as toolbar. The first absent child
 * stops bind with an exception naming its resource ID.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavia.yinji.R;
import com.pellavia.yinji.widget.toolbar.AppToolbar;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final AppToolbar rootView;

  @NonNull
  public final RelativeLayout rlSubtitle;

  /**
   * This is the same object as rootView, exposed under its layout role.
   */
  @NonNull
  public final AppToolbar toolbar;

  @NonNull
  public final ImageView toolbarClose;

  @NonNull
  public final ImageView toolbarNavigation;

  @NonNull
  public final TextView toolbarSecondaryAction;

  @NonNull
  public final ImageView toolbarSubtitleImage;

  /**
   * This is a second subtitle image, separate from toolbarSubtitleImage and found under its own
   * ID.
   */
  @NonNull
  public final ImageView toolbarSubtitleImage2;

  @NonNull
  public final LinearLayout toolbarSubtitleImageGroup;

  @NonNull
  public final TextView toolbarSubtitleText;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final LinearLayout toolbarToggleAction;

  @NonNull
  public final TextView toolbarToggleLabel;

  /**
   * This is typed as the platform Switch, so the view under toolbar_toggle_switch must be a Switch
   * or a subclass.
   */
  @NonNull
  public final Switch toolbarToggleSwitch;

  private ToolbarBinding(@NonNull AppToolbar rootView, @NonNull RelativeLayout rlSubtitle,
      @NonNull AppToolbar toolbar, @NonNull ImageView toolbarClose,
      @NonNull ImageView toolbarNavigation, @NonNull TextView toolbarSecondaryAction,
      @NonNull ImageView toolbarSubtitleImage, @NonNull ImageView toolbarSubtitleImage2,
      @NonNull LinearLayout toolbarSubtitleImageGroup, @NonNull TextView toolbarSubtitleText,
      @NonNull TextView toolbarTitle, @NonNull LinearLayout toolbarToggleAction,
      @NonNull TextView toolbarToggleLabel, @NonNull Switch toolbarToggleSwitch) {
    this.rootView = rootView;
    this.rlSubtitle = rlSubtitle;
    this.toolbar = toolbar;
    this.toolbarClose = toolbarClose;
    this.toolbarNavigation = toolbarNavigation;
    this.toolbarSecondaryAction = toolbarSecondaryAction;
    this.toolbarSubtitleImage = toolbarSubtitleImage;
    this.toolbarSubtitleImage2 = toolbarSubtitleImage2;
    this.toolbarSubtitleImageGroup = toolbarSubtitleImageGroup;
    this.toolbarSubtitleText = toolbarSubtitleText;
    this.toolbarTitle = toolbarTitle;
    this.toolbarToggleAction = toolbarToggleAction;
    this.toolbarToggleLabel = toolbarToggleLabel;
    this.toolbarToggleSwitch = toolbarToggleSwitch;
  }

  @Override
  @NonNull
  public AppToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the view itself. A true attachToParent needs a non-null parent
    // for the addView call below.
    View root = inflater.inflate(R.layout.layout_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the ID of the view that was not found.
    int id;
    missingId: {
      // rl_subtitle is checked first, so its absence is reported before any other missing child.
      id = R.id.rl_subtitle;
      RelativeLayout rlSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (rlSubtitle == null) {
        break missingId;
      }

      // The root is taken as the toolbar without a lookup. A root that is not an AppToolbar fails
      // here with ClassCastException, which happens only after rl_subtitle was found.
      AppToolbar toolbar = (AppToolbar) rootView;

      // This ID is camel-case while the other toolbar IDs use underscores. It must match the
      // layout's spelling exactly.
      id = R.id.toolbarClose;
      ImageView toolbarClose = ViewBindings.findChildViewById(rootView, id);
      if (toolbarClose == null) {
        break missingId;
      }

      id = R.id.toolbar_navigation;
      ImageView toolbarNavigation = ViewBindings.findChildViewById(rootView, id);
      if (toolbarNavigation == null) {
        break missingId;
      }

      id = R.id.toolbar_secondary_action;
      TextView toolbarSecondaryAction = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSecondaryAction == null) {
        break missingId;
      }

      id = R.id.toolbar_subtitle_image;
      ImageView toolbarSubtitleImage = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSubtitleImage == null) {
        break missingId;
      }

      id = R.id.toolbar_subtitle_image2;
      ImageView toolbarSubtitleImage2 = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSubtitleImage2 == null) {
        break missingId;
      }

      id = R.id.toolbar_subtitle_image_group;
      // This is a LinearLayout grouping the subtitle images, and it is required even when neither
      // image is used.
      LinearLayout toolbarSubtitleImageGroup = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSubtitleImageGroup == null) {
        break missingId;
      }

      id = R.id.toolbar_subtitle_text;
      TextView toolbarSubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSubtitleText == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_toggle_action;
      LinearLayout toolbarToggleAction = ViewBindings.findChildViewById(rootView, id);
      if (toolbarToggleAction == null) {
        break missingId;
      }

      id = R.id.toolbar_toggle_label;
      TextView toolbarToggleLabel = ViewBindings.findChildViewById(rootView, id);
      if (toolbarToggleLabel == null) {
        break missingId;
      }

      id = R.id.toolbar_toggle_switch;
      // The generic result is cast to Switch at this assignment. A view of an unrelated class
      // under this ID throws ClassCastException instead of breaking out.
      Switch toolbarToggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toolbarToggleSwitch == null) {
        break missingId;
      }

      // The root is passed twice, once cast again as rootView and once as the toolbar field, so
      // both fields always refer to one view.
      return new ToolbarBinding((AppToolbar) rootView, rlSubtitle, toolbar, toolbarClose,
          toolbarNavigation, toolbarSecondaryAction, toolbarSubtitleImage, toolbarSubtitleImage2,
          toolbarSubtitleImageGroup, toolbarSubtitleText, toolbarTitle, toolbarToggleAction,
          toolbarToggleLabel, toolbarToggleSwitch);
    }
    // For example, a layout without toolbar_toggle_label leaves id equal to
    // R.id.toolbar_toggle_label, so the message names that view, and toolbar_toggle_switch is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
