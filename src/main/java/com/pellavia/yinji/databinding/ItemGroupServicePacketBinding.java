/*
 * Gives callers the llServicePackets LinearLayout of item_group_service_packet and the usual
 * static factories. inflate creates views from that layout through inflateInternal, optionally
 * attaching them to a parent, and bind returns the binding for a view already inflated from it.
 * Each overload without a component argument supplies DataBindingUtil.getDefaultComponent() and
 * delegates to a deprecated overload that takes one.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellavia.yinji.R;

/**
 * Data-binding holder for R.layout.item_group_service_packet: the rows of one group's service
 * packets.
 */
public abstract class ItemGroupServicePacketBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llServicePackets;

  protected ItemGroupServicePacketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llServicePackets) {
    super(_bindingComponent, _root, _localFieldCount);
    // Assigned after super stores the root, and never changed afterwards.
    this.llServicePackets = llServicePackets;
  }

  @NonNull
  public static ItemGroupServicePacketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the new root to root. False uses root, when it is non-null, only to
    // supply layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGroupServicePacketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemGroupServicePacketBinding>inflateInternal(inflater, R.layout.item_group_service_packet, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGroupServicePacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGroupServicePacketBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and leaves the views unattached.
    return ViewDataBinding.<ItemGroupServicePacketBinding>inflateInternal(inflater, R.layout.item_group_service_packet, null, false, component);
  }

  public static ItemGroupServicePacketBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGroupServicePacketBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns an existing or new binding for view, looked up by this layout id and cast to this
    // type.
    return (ItemGroupServicePacketBinding)bind(component, view, R.layout.item_group_service_packet);
  }
}
