/*
 * View binding for the fragment_downloaded layout. It holds the delete button, the expandable
 * list, two bottom containers, the select-all image button, and the included empty-state view
 * wrapped in its own ViewEmptyBinding. inflate creates the layout unattached and adds it to the
 * parent only when asked. bind then looks up six IDs in a fixed order and throws a
 * NullPointerException naming the first one that is absent.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavia.yinji.R;

public final class DownloadedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final ExpandableListView expandList;

  @NonNull
  public final FrameLayout bottomLayout;

  @NonNull
  public final ImageButton checkboxAll;

  @NonNull
  public final RelativeLayout bottomContainer;

  /**
   * Unlike the other fields this is a nested binding, built by ViewEmptyBinding.bind from the view
   * found under view_empty.
   */
  @NonNull
  public final ViewEmptyBinding emptyView;

  private DownloadedBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDelete,
      @NonNull ExpandableListView expandList, @NonNull FrameLayout bottomLayout,
      @NonNull ImageButton checkboxAll, @NonNull RelativeLayout bottomContainer,
      @NonNull ViewEmptyBinding emptyView) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.expandList = expandList;
    this.bottomLayout = bottomLayout;
    this.checkboxAll = checkboxAll;
    this.bottomContainer = bottomContainer;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the fragment layout itself; attaching is done
    // below.
    View root = inflater.inflate(R.layout.fragment_downloaded, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadedBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order btn_delete, expend_list, fl_bottom, ib_checkbox_all, rl_bottom2,
    // view_empty. The first miss leaves id at that ID, so only the first missing view is reported
    // even if several are absent.
    missingId: {
      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.expend_list;
      ExpandableListView expandList = ViewBindings.findChildViewById(rootView, id);
      if (expandList == null) {
        break missingId;
      }

      id = R.id.fl_bottom;
      FrameLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.ib_checkbox_all;
      ImageButton checkboxAll = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAll == null) {
        break missingId;
      }

      id = R.id.rl_bottom2;
      RelativeLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.view_empty;
      // Fetched as a plain View and handed to ViewEmptyBinding.bind, which does its own lookups
      // inside the included layout and can throw for IDs missing there.
      View viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }
      ViewEmptyBinding emptyView = ViewEmptyBinding.bind(viewEmpty);

      // The root is cast to RelativeLayout and becomes the view that getRoot returns.
      return new DownloadedBinding((RelativeLayout) rootView, btnDelete, expandList, bottomLayout,
          checkboxAll, bottomContainer, emptyView);
    }
    // getResourceName turns the numeric ID back into its resource name for the message, so a
    // missing delete button is reported by its btn_delete entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
