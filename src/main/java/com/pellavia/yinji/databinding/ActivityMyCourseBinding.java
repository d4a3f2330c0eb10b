/*
 * Binds the activity_my_course layout to typed fields, so callers can reach the root layout, the
 * tab strip and the pager without their own lookups. A caller either inflates, which builds the
 * layout and then calls bind, or calls bind on a root that is already inflated. Both paths end in
 * the private constructor, which only stores the references. bind looks up each required child in
 * a fixed order and throws on the first one it cannot find.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.pellavia.yinji.R;
import com.pellavia.yinji.widget.MySlidingTabLayout;

public final class ActivityMyCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, because the layout's root is also exposed as the
   * container.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final MySlidingTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private ActivityMyCourseBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull MySlidingTabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.container = container;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only for layout parameters.
    // Attaching is done by hand below, which means a non-null parent is required whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCourseBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the ID of the view that was not found.
    int id;
    missingId: {
      LinearLayout container = (LinearLayout) rootView;

      // Lookups run in the order tab_layout, then view_pager, so if both are absent the error
      // names only tab_layout.
      id = R.id.tab_layout;
      MySlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityMyCourseBinding((LinearLayout) rootView, container, tabLayout, viewPager);
    }
    // getResourceName turns the numeric ID into its "package:type/entry" name, so a missing pager
    // yields a message ending in id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
