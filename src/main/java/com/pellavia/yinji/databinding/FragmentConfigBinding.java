/*
 * Gives typed access to the views of the fragment_config layout. Both inflate overloads build the
 * view tree and pass its root to bind. bind finds each required child by id in a fixed order and
 * wraps the three included layouts (header, loading group, top tab) in their own binding objects.
 * The first lookup that returns null ends the search, and bind throws a NullPointerException
 * naming that id, so a binding is only ever built with every field filled. All fields are final
 * and set once by the private constructor.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pellavia.yinji.R;
import com.pellavia.yinji.widget.CustomRoundAngleImageView;

public final class FragmentConfigBinding implements ViewBinding {
  /**
   * Root view handed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFloatingAd;

  /**
   * A nested binding for the included header layout rather than a view; that layout's children are
   * reached through its own fields, and the same holds for loadingGroup and topTab.
   */
  @NonNull
  public final HomeHeaderBinding homeHeader;

  @NonNull
  public final ImageView ivCloseFloatingAd;

  @NonNull
  public final CustomRoundAngleImageView ivThumbFloatingAd;

  @NonNull
  public final LoadingGroupBinding loadingGroup;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final TopTabBinding topTab;

  private FragmentConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFloatingAd, @NonNull HomeHeaderBinding homeHeader,
      @NonNull ImageView ivCloseFloatingAd, @NonNull CustomRoundAngleImageView ivThumbFloatingAd,
      @NonNull LoadingGroupBinding loadingGroup, @NonNull RecyclerView rv,
      @NonNull SmartRefreshLayout srl, @NonNull TopTabBinding topTab) {
    this.rootView = rootView;
    this.clFloatingAd = clFloatingAd;
    this.homeHeader = homeHeader;
    this.ivCloseFloatingAd = ivCloseFloatingAd;
    this.ivThumbFloatingAd = ivThumbFloatingAd;
    this.loadingGroup = loadingGroup;
    this.rv = rv;
    this.srl = srl;
    this.topTab = topTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so LayoutInflater has no parent to build LayoutParams from and the
    // root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the returned view is the layout root, which bind
    // needs; a given parent still supplies LayoutParams, and attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_config, parent, false);
    // Calling this with attachToParent true and a null parent makes addView throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfigBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so after a break it names the view that was missing.
    int id;
    // Every failed lookup breaks out of this block to the throw below; only a complete set of
    // views reaches the return.
    missingId: {
      id = R.id.clFloatingAd;
      ConstraintLayout clFloatingAd = ViewBindings.findChildViewById(rootView, id);
      if (clFloatingAd == null) {
        break missingId;
      }

      id = R.id.homeHeader;
      // Fetched as a plain View because only its binding is kept; HomeHeaderBinding.bind then
      // resolves the included layout's own children and may throw for ids missing there.
      View homeHeader = ViewBindings.findChildViewById(rootView, id);
      if (homeHeader == null) {
        break missingId;
      }
      HomeHeaderBinding binding_homeHeader = HomeHeaderBinding.bind(homeHeader);

      id = R.id.ivCloseFloatingAd;
      ImageView ivCloseFloatingAd = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseFloatingAd == null) {
        break missingId;
      }

      id = R.id.ivThumbFloatingAd;
      CustomRoundAngleImageView ivThumbFloatingAd = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbFloatingAd == null) {
        break missingId;
      }

      id = R.id.loading_group;
      View loadingGroup = ViewBindings.findChildViewById(rootView, id);
      if (loadingGroup == null) {
        break missingId;
      }
      LoadingGroupBinding binding_loadingGroup = LoadingGroupBinding.bind(loadingGroup);

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.top_tab;
      View topTab = ViewBindings.findChildViewById(rootView, id);
      if (topTab == null) {
        break missingId;
      }
      TopTabBinding binding_topTab = TopTabBinding.bind(topTab);

      // Reached only when all eight lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentConfigBinding((ConstraintLayout) rootView, clFloatingAd, binding_homeHeader,
          ivCloseFloatingAd, ivThumbFloatingAd, binding_loadingGroup, rv, srl, binding_topTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
