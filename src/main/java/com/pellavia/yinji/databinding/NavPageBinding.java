/*
 * Binds item_nav_page, a FrameLayout root exposed both through getRoot and as pageContainer, with
 * one required GridViewPager child. Only gridViewPager is looked up, because findChildViewById
 * does not match the root itself. If the pager is absent, bind throws with its resource name.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.mtjsoft.www.gridviewpager_recycleview.GridViewPager;

import com.pellavia.yinji.R;

public final class NavPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GridViewPager gridViewPager;

  @NonNull
  public final FrameLayout pageContainer;

  private NavPageBinding(@NonNull FrameLayout rootView, @NonNull GridViewPager gridViewPager,
      @NonNull FrameLayout pageContainer) {
    this.rootView = rootView;
    this.gridViewPager = gridViewPager;
    this.pageContainer = pageContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned and bound whether or not it is then attached to parent.
    View root = inflater.inflate(R.layout.item_nav_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gridViewPager;
      GridViewPager gridViewPager = ViewBindings.findChildViewById(rootView, id);
      if (gridViewPager == null) {
        break missingId;
      }

      // Cast only after the child check, so a root that is not a FrameLayout throws
      // ClassCastException only once the pager was found.
      FrameLayout pageContainer = (FrameLayout) rootView;

      return new NavPageBinding((FrameLayout) rootView, gridViewPager, pageContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
