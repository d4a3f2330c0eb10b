/*
 * Typed access to the views of fragment_course_home. The static inflate methods build that view
 * tree through ViewDataBinding.inflateInternal, and the bind methods wrap a tree that is already
 * inflated. A concrete subclass fills the final fields through the protected constructor. Four of
 * the fields are nested bindings of included layouts, so the views inside those includes are
 * reached through them. Overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.pellavia.yinji.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Data-binding holder for R.layout.fragment_course_home: the course detail home, with the
 * collapsing top, the tab navigator and pager, the time-limited offer, the pay bar and the
 * shopping-cart preview.
 */
public abstract class AbstractCourseDetailActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * A binding for an included layout rather than a view; its children are fields of
   * LayoutCourseDetailTopBinding.
   */
  @NonNull
  public final LayoutCourseDetailTopBinding layoutCourseDetailTop;

  @NonNull
  public final ViewPayCourseDetailBinding viewPayCourseDetail;

  @NonNull
  public final ShoppingCartBottomPreviewBinding itemShoppingCarBottomPreview;

  @NonNull
  public final ImageView ivJoint;

  @NonNull
  public final LinearLayout ivShoppingFreeListener;

  @NonNull
  public final MagicIndicator nav;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final CoordinatorLayout topContainers;

  /**
   * A nested binding like layoutCourseDetailTop, here for the time-limited offer layout.
   */
  @NonNull
  public final TimeLimitActivityBinding viewTimeLimitActivity;

  @NonNull
  public final ViewPager2 vp;

  /**
   * _localFieldCount tells ViewDataBinding how many observable local fields to track for change
   * callbacks.
   */
  protected AbstractCourseDetailActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout,
      LinearLayout bottomLayout,
      LayoutCourseDetailTopBinding layoutCourseDetailTop,
      ViewPayCourseDetailBinding viewPayCourseDetail,
      ShoppingCartBottomPreviewBinding itemShoppingCarBottomPreview,
      ImageView ivJoint,
      LinearLayout ivShoppingFreeListener,
      MagicIndicator nav,
      CollapsingToolbarLayout collapsingToolbarLayout,
      CoordinatorLayout topContainers,
      TimeLimitActivityBinding viewTimeLimitActivity,
      ViewPager2 vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.bottomLayout = bottomLayout;
    this.layoutCourseDetailTop = layoutCourseDetailTop;
    this.viewPayCourseDetail = viewPayCourseDetail;
    this.itemShoppingCarBottomPreview = itemShoppingCarBottomPreview;
    this.ivJoint = ivJoint;
    this.ivShoppingFreeListener = ivShoppingFreeListener;
    this.nav = nav;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.topContainers = topContainers;
    this.viewTimeLimitActivity = viewTimeLimitActivity;
    this.vp = vp;
  }

  @NonNull
  public static AbstractCourseDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true the inflated tree is added to root. When it is false, root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AbstractCourseDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fragment_course_home resource and returns the binding created
    // for it, typed by the generic argument.
    return ViewDataBinding.<AbstractCourseDetailActivityBinding>inflateInternal(inflater, R.layout.fragment_course_home, root, attachToRoot, component);
  }

  @NonNull
  public static AbstractCourseDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AbstractCourseDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent means the top-level layout_ attributes have nothing to resolve against until
    // the view is added to a container.
    return ViewDataBinding.<AbstractCourseDetailActivityBinding>inflateInternal(inflater, R.layout.fragment_course_home, null, false, component);
  }

  public static AbstractCourseDetailActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AbstractCourseDetailActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is looked up by the layout id, so view must be the root of a
    // fragment_course_home inflation for the cast to hold.
    return (AbstractCourseDetailActivityBinding)bind(component, view, R.layout.fragment_course_home);
  }
}
