/*
 * Binds the view_hint_try_listen layout, whose root LinearLayout holds a try-listen button, a
 * close image and a RecyclerView. inflate inflates the layout unattached, adds it to parent if
 * asked, and passes it to bind. bind finds the three children by id in a fixed order and throws
 * naming the first one missing. listLayout is not a child at all but the root itself.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavia.yinji.R;

public final class ViewHintTryListenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final Button tryListenButton;

  @NonNull
  public final RecyclerView tryListenList;

  /**
   * Parameter order differs from field order: the button comes first here, so callers must pass
   * arguments in this order.
   */
  private ViewHintTryListenBinding(@NonNull LinearLayout rootView,
      @NonNull Button tryListenButton, @NonNull ImageView closeImage,
      @NonNull LinearLayout listLayout, @NonNull RecyclerView tryListenList) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.listLayout = listLayout;
    this.tryListenButton = tryListenButton;
    this.tryListenList = tryListenList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHintTryListenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHintTryListenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null; with false, the caller must add the
    // returned root itself.
    View root = inflater.inflate(R.layout.view_hint_try_listen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHintTryListenBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // id is updated before each lookup so that the error after the block names the view that was
      // missing.
      id = R.id.btn_try_listen;
      Button tryListenButton = ViewBindings.findChildViewById(rootView, id);
      if (tryListenButton == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      // listLayout needs no lookup and cannot be missing, because it is the root cast to
      // LinearLayout; a root of another type throws ClassCastException here.
      LinearLayout listLayout = (LinearLayout) rootView;

      id = R.id.rc_try_listen;
      RecyclerView tryListenList = ViewBindings.findChildViewById(rootView, id);
      if (tryListenList == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as listLayout, so both fields refer to
      // the same view.
      return new ViewHintTryListenBinding((LinearLayout) rootView, tryListenButton, closeImage,
          listLayout, tryListenList);
    }
    // The lookup order (button, close image, list) decides which id is reported when several are
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
