/*
 * Gives typed access to the views of the activity_joint_sale layout: containers, four
 * RecyclerViews, avatar and badge images, an expandable description, a status text, and the
 * bindings of the layouts it includes (header, content, price, buttons, teachers and toolbar).
 * Every inflate overload ends in ViewDataBinding.inflateInternal with this layout, and both bind
 * overloads end in ViewDataBinding.bind. Whatever object those return fills the final fields
 * through the protected constructor.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pellavia.yinji.R;
import com.pellavia.yinji.new_widget.expand.ExpandableTextView;

/**
 * Being abstract, this class is never created directly; callers get instances only from the static
 * inflate and bind factories, which return whatever binding the framework builds for this layout.
 */
public abstract class ActivityJointSaleBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Included layouts come as their own binding objects, so their inner views are reached through
   * these fields and not listed here.
   */
  @NonNull
  public final JointExplainBinding headerBinding;

  @NonNull
  public final IncludedContentBinding contentBinding;

  @NonNull
  public final IncludedPriceBinding priceBinding;

  @NonNull
  public final PayOthersBinding buttonsBinding;

  @NonNull
  public final IncludedTeachersBinding teachersBinding;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RecyclerView firstRecycler;

  @NonNull
  public final RecyclerView secondRecycler;

  @NonNull
  public final RecyclerView thirdRecycler;

  @NonNull
  public final RecyclerView fourthRecycler;

  @NonNull
  public final ToolbarBinding assembleBinding;

  @NonNull
  public final ExpandableTextView descriptionText;

  @NonNull
  public final TextView statusText;

  /**
   * Each field is final and set only here; _localFieldCount goes to ViewDataBinding, which uses it
   * to size its table of observed fields.
   */
  protected ActivityJointSaleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, FrameLayout frameLayout, JointExplainBinding headerBinding,
      IncludedContentBinding contentBinding, IncludedPriceBinding priceBinding,
      PayOthersBinding buttonsBinding, IncludedTeachersBinding teachersBinding, ImageView avatarImage,
      ImageView badgeImage, RelativeLayout relativeLayout, RecyclerView firstRecycler,
      RecyclerView secondRecycler, RecyclerView thirdRecycler, RecyclerView fourthRecycler,
      ToolbarBinding assembleBinding, ExpandableTextView descriptionText, TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.frameLayout = frameLayout;
    this.headerBinding = headerBinding;
    this.contentBinding = contentBinding;
    this.priceBinding = priceBinding;
    this.buttonsBinding = buttonsBinding;
    this.teachersBinding = teachersBinding;
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
    this.relativeLayout = relativeLayout;
    this.firstRecycler = firstRecycler;
    this.secondRecycler = secondRecycler;
    this.thirdRecycler = thirdRecycler;
    this.fourthRecycler = fourthRecycler;
    this.assembleBinding = assembleBinding;
    this.descriptionText = descriptionText;
    this.statusText = statusText;
  }

  @NonNull
  public static ActivityJointSaleBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the deprecated (inflater, component) overload with the default component, so
    // the view gets no parent and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityJointSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies the layout params for the inflated view, and attachToRoot decides whether the
    // view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityJointSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_joint_sale and binds the tree with the given
    // component, which may be null.
    return ViewDataBinding.<ActivityJointSaleBinding>inflateInternal(inflater, R.layout.activity_joint_sale, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityJointSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach mean the root view gets no layout params from a parent; the
    // caller must add it somewhere.
    return ViewDataBinding.<ActivityJointSaleBinding>inflateInternal(inflater, R.layout.activity_joint_sale, null, false, component);
  }

  public static ActivityJointSaleBinding bind(@NonNull View view) {
    // view should be the root of a tree inflated from activity_joint_sale, since the lookup below
    // is made with that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityJointSaleBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, hence the cast to this class.
    return (ActivityJointSaleBinding)bind(component, view, R.layout.activity_joint_sale);
  }
}
