/*
 * View binding for the activity_download layout: a LinearLayout root holding a tab indicator, a
 * back image, edit and title texts, and a ViewPager. inflate builds the view tree without
 * attaching it, adds it to the parent on request and hands it to bind. bind looks up each required
 * child by id and builds the binding only if all five are found. A miss jumps out of the labeled
 * block with id still holding the failing id, which becomes a resource name in the exception.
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
import androidx.viewpager.widget.ViewPager;

import com.pellavia.yinji.R;
import com.pellavia.yinji.widget.CommonTopTabLayout;

public final class DownloadActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTopTabLayout indicator;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView editButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager viewPager;

  private DownloadActivityBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTopTabLayout indicator, @NonNull ImageView backButton,
      @NonNull TextView editButton, @NonNull TextView titleText, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.backButton = backButton;
    this.editButton = editButton;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root rather than the parent. Attaching is
    // done by hand below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its search, so after a break id holds exactly the missing one.
    // For example, if tv_edit is absent, the break happens with id equal to R.id.tv_edit and the
    // message names that resource.
    missingId: {
      id = R.id.indicator_download;
      CommonTopTabLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.vp_download;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast assumes the layout root is a
      // LinearLayout.
      return new DownloadActivityBinding((LinearLayout) rootView, indicator, backButton, editButton,
          titleText, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the prefix plus the package-qualified name from getResourceName, of the form
    // package:id/tv_title.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
