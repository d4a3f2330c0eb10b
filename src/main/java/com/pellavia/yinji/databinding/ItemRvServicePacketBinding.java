/*
 * Holds the seven views of the service-packet row as final public fields, set once by the
 * protected constructor: two ConstraintLayouts, an ImageView and four TextViews. All the static
 * inflate and bind factories resolve to R.layout.item_rv_service_packet. The overloads without a
 * component fetch DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellavia.yinji.R;

/**
 * Data-binding holder for R.layout.item_rv_service_packet: one service packet row with its
 * selection mark, title, price and clause.
 */
public abstract class ItemRvServicePacketBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clClause;

  @NonNull
  public final ConstraintLayout clItemContainer;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvClause;

  @NonNull
  public final TextView tvClauseDetail;

  @NonNull
  public final TextView tvServicePrice;

  @NonNull
  public final TextView tvTitle;

  /**
   * A subclass must pass the views in exactly this parameter order. Four parameters share the
   * TextView type, so swapping two of them still compiles but puts each text in the wrong field.
   */
  protected ItemRvServicePacketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clClause,
      ConstraintLayout clItemContainer,
      ImageView ivSelect,
      TextView tvClause,
      TextView tvClauseDetail,
      TextView tvServicePrice,
      TextView tvTitle) {
    // _localFieldCount tells ViewDataBinding how many observable fields to track.
    // ItemRvServicePacketBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.clClause = clClause;
    this.clItemContainer = clItemContainer;
    this.ivSelect = ivSelect;
    this.tvClause = tvClause;
    this.tvClauseDetail = tvClauseDetail;
    this.tvServicePrice = tvServicePrice;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemRvServicePacketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRvServicePacketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the row is added to root. Otherwise root only supplies layout
    // params.
    return ViewDataBinding.<ItemRvServicePacketBinding>inflateInternal(inflater, R.layout.item_rv_service_packet, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRvServicePacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRvServicePacketBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the row is inflated without parent layout params and left unattached.
    return ViewDataBinding.<ItemRvServicePacketBinding>inflateInternal(inflater, R.layout.item_rv_service_packet, null, false, component);
  }

  public static ItemRvServicePacketBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRvServicePacketBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding produced for the view is not an
    // ItemRvServicePacketBinding.
    return (ItemRvServicePacketBinding)bind(component, view, R.layout.item_rv_service_packet);
  }
}
