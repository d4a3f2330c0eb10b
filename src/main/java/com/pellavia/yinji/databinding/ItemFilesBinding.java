/*
 * View binding for the item_files layout, whose RelativeLayout root holds two images and a
 * file-name text. inflate creates the tree detached, attaches it on request and calls bind. bind
 * looks up the children by id in order and fails with the id of the first one missing. The
 * container field needs no lookup because it is the root itself, so container and getRoot return
 * the same object.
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

public final class ItemFilesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivGo;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView tvFileName;

  private ItemFilesBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivGo,
      @NonNull ImageView ivPic, @NonNull RelativeLayout container, @NonNull TextView tvFileName) {
    this.rootView = rootView;
    this.ivGo = ivGo;
    this.ivPic = ivPic;
    this.container = container;
    this.tvFileName = tvFileName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view as the item root rather than the parent.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilesBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so the code after the block can name whichever view was
    // absent.
    missingId: {
      id = R.id.iv_go;
      ImageView ivGo = ViewBindings.findChildViewById(rootView, id);
      if (ivGo == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      // There is no search here: the root is cast and reused, so a root that is not a
      // RelativeLayout fails with ClassCastException.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      // Reached only after all three lookups succeeded. The root is passed twice, once as rootView
      // and once as container.
      return new ItemFilesBinding((RelativeLayout) rootView, ivGo, ivPic, container, tvFileName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If tv_file_name is absent, the message ends in id/tv_file_name, the entry part of the
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
