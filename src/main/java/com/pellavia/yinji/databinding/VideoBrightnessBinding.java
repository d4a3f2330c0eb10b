/*
 * View binding for the video_brightness layout, rooted at a LinearLayout that holds a text view,
 * an icon and a RelativeLayout. bind looks up the three children in a fixed order and throws
 * naming the first one missing; otherwise it builds the binding. The content field is the root
 * LinearLayout itself, while the root field is the RelativeLayout found by R.id.content.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavia.yinji.R;

/**
 * 视频亮度调节视图
 */
@SuppressWarnings("unchecked")
public final class VideoBrightnessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appVideoBrightness;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView appVideoBrightnessIcon;

  @NonNull
  public final RelativeLayout root;

  private VideoBrightnessBinding(@NonNull LinearLayout rootView,
      @NonNull TextView appVideoBrightness, @NonNull LinearLayout content,
      @NonNull ImageView appVideoBrightnessIcon, @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.appVideoBrightness = appVideoBrightness;
    this.content = content;
    this.appVideoBrightnessIcon = appVideoBrightnessIcon;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoBrightnessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoBrightnessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so the parent only supplies layout params; the view is added below if
    // requested.
    View root = inflater.inflate(R.layout.video_brightness, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoBrightnessBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress, so the error after the block names the child that
    // was not found.
    int id;
    missingId: {
      id = R.id.app_video_brightness;
      TextView appVideoBrightness = ViewBindings.findChildViewById(rootView, R.id.app_video_brightness);
      if (appVideoBrightness == null) {
        break missingId;
      }

      // There is no lookup here: content is the root view cast, so it cannot be missing and id is
      // not updated.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.app_video_brightness_icon;
      ImageView appVideoBrightnessIcon = ViewBindings.findChildViewById(rootView, R.id.app_video_brightness_icon);
      if (appVideoBrightnessIcon == null) {
        break missingId;
      }

      // The view with id content is stored in the field named root, a RelativeLayout. For example,
      // if only it is missing, id is R.id.content and the message ends in id/content.
      id = R.id.content;
      RelativeLayout root = ViewBindings.findChildViewById(rootView, R.id.content);
      if (root == null) {
        break missingId;
      }

      return new VideoBrightnessBinding((LinearLayout) rootView, appVideoBrightness, content,
          appVideoBrightnessIcon, root);
    }
    // Reached only through a break, with id set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
