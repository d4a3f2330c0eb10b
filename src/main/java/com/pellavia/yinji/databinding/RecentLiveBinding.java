/*
 * Groups the views of one recent-live row (two images, four linear layouts and four texts) into
 * final fields that the constructor sets once. No bindable variables are declared, so the binding
 * holds no state beyond these references. Rows come from inflate, which loads
 * R.layout.item_recent_live through inflateInternal, or from bind, which adopts a view already
 * built from that layout. Overloads without a component use DataBindingUtil's default one.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellavia.yinji.R;

/**
 * Data-binding holder for R.layout.item_recent_live: one recent live with its teacher, name, time,
 * live mark and action.
 */
public abstract class RecentLiveBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivActionIcon;

  @NonNull
  public final ImageView ivTeacherAvatar;

  @NonNull
  public final LinearLayout layoutAction;

  @NonNull
  public final LinearLayout layoutCourse;

  @NonNull
  public final LinearLayout layoutLiveInfo;

  @NonNull
  public final LinearLayout layoutLiving;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvLiveName;

  @NonNull
  public final TextView tvTeacherName;

  @NonNull
  public final TextView tvTime;

  /**
   * Each view argument is stored in the same-named field. The subclass decides which inflated view
   * goes to which argument, so what a field refers to depends on that mapping.
   */
  protected RecentLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivActionIcon,
      ImageView ivTeacherAvatar,
      LinearLayout layoutAction,
      LinearLayout layoutCourse,
      LinearLayout layoutLiveInfo,
      LinearLayout layoutLiving,
      TextView tvAction,
      TextView tvLiveName,
      TextView tvTeacherName,
      TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivActionIcon = ivActionIcon;
    this.ivTeacherAvatar = ivTeacherAvatar;
    this.layoutAction = layoutAction;
    this.layoutCourse = layoutCourse;
    this.layoutLiveInfo = layoutLiveInfo;
    this.layoutLiving = layoutLiving;
    this.tvAction = tvAction;
    this.tvLiveName = tvLiveName;
    this.tvTeacherName = tvTeacherName;
    this.tvTime = tvTime;
  }

  /**
   * Forwards with the default component. root supplies the layout parameters, and the row is added
   * to root only when attachToRoot is true.
   */
  @NonNull
  public static RecentLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This overload and the parentless one further down are the two that name the layout id; every
   * other inflate path ends in one of them.
   */
  @NonNull
  @Deprecated
  public static RecentLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecentLiveBinding>inflateInternal(inflater, R.layout.item_recent_live, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the row is returned detached.
   */
  @NonNull
  public static RecentLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecentLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<RecentLiveBinding>inflateInternal(inflater, R.layout.item_recent_live, null, false, component);
  }

  /**
   * Expects the root of an item_recent_live view, because binding is keyed on that layout id.
   */
  public static RecentLiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecentLiveBinding bind(@NonNull View view, @Nullable Object component) {
    return (RecentLiveBinding)bind(component, view, R.layout.item_recent_live);
  }
}
