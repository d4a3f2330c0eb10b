/*
 * Abstract binding for the course detail header layout that exposes fourteen views as final fields
 * and nine bindable properties. Each property is a protected field read back by a plain getter.
 * Its setter is abstract, so a subclass decides how a new value is stored and how the views are
 * refreshed. The inflate overloads all end in inflateInternal with
 * R.layout.header_my_course_detail, and both bind overloads end in the base bind.
 * DataBindingUtil's default component is used when none is given.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.pellavia.yinji.R;

public abstract class HeaderMyCourseDetailBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final LinearLayout sectionOne;

  @NonNull
  public final LinearLayout sectionTwo;

  @NonNull
  public final LinearLayout sectionThree;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView labelFive;

  @NonNull
  public final TextView labelSix;

  @Bindable
  protected int count;

  @Bindable
  protected int duration;

  @Bindable
  protected String title;

  @Bindable
  protected int progress;

  @Bindable
  protected boolean expanded;

  @Bindable
  protected boolean collapsed;

  @Bindable
  protected boolean visible;

  @Bindable
  protected String subtitle;

  @Bindable
  protected String description;

  /**
   * Stores the view arguments in the order given; _localFieldCount passes through to the base
   * class for the subclass's observed fields.
   */
  protected HeaderMyCourseDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout root, ImageView iconOne, ImageView iconTwo, ImageView iconThree,
      LinearLayout sectionOne, LinearLayout sectionTwo, LinearLayout sectionThree, View divider,
      TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour,
      TextView labelFive, TextView labelSix) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.sectionOne = sectionOne;
    this.sectionTwo = sectionTwo;
    this.sectionThree = sectionThree;
    this.divider = divider;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
  }

  /**
   * Inflates detached, with no parent, using the default component.
   */
  @NonNull
  public static HeaderMyCourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HeaderMyCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderMyCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<HeaderMyCourseDetailBinding>inflateInternal(inflater, R.layout.header_my_course_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static HeaderMyCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<HeaderMyCourseDetailBinding>inflateInternal(inflater, R.layout.header_my_course_detail, null, false, component);
  }

  /**
   * Binds a view already inflated from header_my_course_detail and casts the result to this type.
   */
  public static HeaderMyCourseDetailBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderMyCourseDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (HeaderMyCourseDetailBinding)bind(component, view, R.layout.header_my_course_detail);
  }

  /**
   * Each setter is abstract. A subclass must store the value in the matching protected field, or
   * the getter below keeps returning the old one.
   */
  public abstract void setCount(int count);

  public abstract void setDuration(int duration);

  public abstract void setTitle(@Nullable String title);

  public abstract void setProgress(int progress);

  public abstract void setExpanded(boolean expanded);

  public abstract void setCollapsed(boolean collapsed);

  public abstract void setVisible(boolean visible);

  public abstract void setSubtitle(@Nullable String subtitle);

  public abstract void setDescription(@Nullable String description);

  /**
   * Getters only read the stored field and have no side effects; before any setter runs, getCount
   * returns 0.
   */
  public int getCount() {
    return count;
  }

  public int getDuration() {
    return duration;
  }

  @Nullable
  public String getTitle() {
    return title;
  }

  public int getProgress() {
    return progress;
  }

  /**
   * expanded and collapsed are independent fields; nothing in this class ties one to the other.
   */
  public boolean isExpanded() {
    return expanded;
  }

  public boolean isCollapsed() {
    return collapsed;
  }

  public boolean isVisible() {
    return visible;
  }

  @Nullable
  public String getSubtitle() {
    return subtitle;
  }

  @Nullable
  public String getDescription() {
    return description;
  }
}
