/*
 * Locates the four required child views of the dialog_datamigration layout and keeps them, with
 * the ConstraintLayout root, in final fields. inflate builds the view tree and hands it to bind,
 * which is the only place a binding is constructed and which throws as soon as a required view is
 * absent.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavia.yinji.R;
import com.pellavia.yinji.new_widget.progress.CircularArcProgressView;

/**
 * A view binding class for instances of the {@code dialog_datamigration} layout file.
 */
public final class DataMigrationDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /** ID: {@code cancel_btn} */
  @NonNull
  public final TextView cancelButton;
  /** ID: {@code del_des} */
  @NonNull
  public final TextView deleteDescription;
  /** ID: {@code pro} */
  @NonNull
  public final CircularArcProgressView progressView;
  /** ID: {@code sure_btn} */
  @NonNull
  public final TextView sureButton;

  private DataMigrationDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelButton, @NonNull TextView deleteDescription,
      @NonNull CircularArcProgressView progressView, @NonNull TextView sureButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.deleteDescription = deleteDescription;
    this.progressView = progressView;
    this.sureButton = sureButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataMigrationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataMigrationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the returned view the layout root rather than the
    // parent; attaching is then done by hand, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_datamigration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataMigrationDialogBinding bind(@NonNull View rootView) {
    // id always holds the id currently being searched for, so after a break it names the view that
    // was missing.
    int id;
    // A null from any lookup breaks out of this block and falls through to the throw below. The
    // lookup order decides which id is reported when several are absent: a layout missing both
    // cancel_btn and pro reports cancel_btn.
    missingId: {
      id = R.id.cancel_btn;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.del_des;
      TextView deleteDescription = ViewBindings.findChildViewById(rootView, id);
      if (deleteDescription == null) {
        break missingId;
      }

      id = R.id.pro;
      CircularArcProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.sure_btn;
      TextView sureButton = ViewBindings.findChildViewById(rootView, id);
      if (sureButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a ConstraintLayout.
      return new DataMigrationDialogBinding((ConstraintLayout) rootView, cancelButton,
          deleteDescription, progressView, sureButton);
    }
    // Turns the numeric id into its resource name, in package:id/name form, so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
