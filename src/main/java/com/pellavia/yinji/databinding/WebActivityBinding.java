/*
 * View binding for the web activity layout: a RelativeLayout root holding one WebContainer child.
 * inflate loads activity_web and passes the root to bind. bind requires the WebContainer with id
 * web_activity_wc and throws naming it if it is absent. The content field is the root itself.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavia.yinji.R;
import com.pellavia.yinji.new_ui.web.WebContainer;

/**
 * web容器
 */
@SuppressWarnings("unchecked")
public final class WebActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final WebContainer webContainer;

  private WebActivityBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout content,
      @NonNull WebContainer webContainer) {
    this.rootView = rootView;
    this.content = content;
    this.webContainer = webContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the view is added below when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebActivityBinding bind(@NonNull View rootView) {
    // content is the root cast, so it needs no lookup and cannot be missing.
    RelativeLayout content = (RelativeLayout) rootView;

    WebContainer webContainer = (WebContainer) ViewBindings.findChildViewById(rootView, R.id.web_activity_wc);
    if (webContainer == null) {
      // With a single required child there is no labeled block; that child's id is named directly
      // in the message.
      String missingId = rootView.getResources().getResourceName(R.id.web_activity_wc);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new WebActivityBinding((RelativeLayout) rootView, content, webContainer);
  }
}
