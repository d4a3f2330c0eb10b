/*
 * Abstract data binding for the teacher evaluation item layout. It exposes six views as public
 * fields and three @Bindable variables (a transformation, a click listener and an evaluation list
 * entry), which a concrete subclass writes through the abstract setters. The getters return
 * whatever is in the protected fields, null until something is stored. Instances are created
 * through the static inflate and bind overloads, which pass layout item_teacher_evas to the data
 * binding library and use DataBindingUtil's default component unless one is given.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellavia.yinji.R;
import com.pellavia.yinji.home.moudle.EvaluateEntity;
import com.pellavia.yinji.utils.CircleCropTransformation;

public abstract class ItemTeacherEvaluateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatar;

  /**
   * Typed as a plain View, so any view class may carry this id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvEvaluate;

  @NonNull
  public final TextView tvTime;

  /**
   * Protected so the implementations of the abstract setters can assign it; getTeacherInfo reads
   * it back.
   */
  @Bindable
  protected CircleCropTransformation mTeacherInfo;

  @Bindable
  protected View.OnClickListener mClickListener;

  @Bindable
  protected EvaluateEntity.ListBean mEvaluateItem;

  protected ItemTeacherEvaluateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvatar, View divider, RatingBar ratingBar, TextView tvName, TextView tvEvaluate,
      TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.divider = divider;
    this.ratingBar = ratingBar;
    this.tvName = tvName;
    this.tvEvaluate = tvEvaluate;
    this.tvTime = tvTime;
  }

  /**
   * Abstract here; getTeacherInfo returns only what the implementation stored in mTeacherInfo.
   */
  public abstract void setTeacherInfo(@Nullable CircleCropTransformation teacherInfo);

  @Nullable
  public CircleCropTransformation getTeacherInfo() {
    return mTeacherInfo;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * Takes the nested ListBean type, not EvaluateEntity itself.
   */
  public abstract void setEvaluateItem(@Nullable EvaluateEntity.ListBean evaluateItem);

  @Nullable
  public EvaluateEntity.ListBean getEvaluateItem() {
    return mEvaluateItem;
  }

  @NonNull
  public static ItemTeacherEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTeacherEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The attach flag is passed through, so with attachToRoot true the inflated view is added to
    // root.
    return ViewDataBinding.<ItemTeacherEvaluateBinding>inflateInternal(inflater, R.layout.item_teacher_evas, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTeacherEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTeacherEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTeacherEvaluateBinding>inflateInternal(inflater, R.layout.item_teacher_evas, null, false, component);
  }

  public static ItemTeacherEvaluateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTeacherEvaluateBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view inflated from item_teacher_evas and casts the result to this type.
    return (ItemTeacherEvaluateBinding)bind(component, view, R.layout.item_teacher_evas);
  }
}
