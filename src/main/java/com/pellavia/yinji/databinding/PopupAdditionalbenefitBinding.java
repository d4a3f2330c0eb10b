/*
 * Typed handle for popup_additionalbenefit that exposes a bottom close TextView, a close
 * ImageView, the content LinearLayout and the RecyclerView of benefits. The non-deprecated inflate
 * and bind overloads supply DataBindingUtil's default component and delegate to the overloads that
 * take a component. Those pass the layout id to ViewDataBinding. PopupAdditionalbenefitBindingImpl
 * fills the fields by mapping the four views by id.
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
import androidx.recyclerview.widget.RecyclerView;

import com.pellavia.yinji.R;

/**
 * Data-binding holder for R.layout.popup_additionalbenefit: the list of additional benefits with
 * its close buttons.
 */
public abstract class PopupAdditionalbenefitBinding extends ViewDataBinding {
  /**
   * Two close controls exist, this TextView and btnClose; each one needs its own listener.
   */
  @NonNull
  public final TextView btnBottomClose;

  @NonNull
  public final ImageView btnClose;

  /**
   * Container for the popup body, separate from the root, so it can be targeted on its own, for
   * example by an animation or to absorb touches.
   */
  @NonNull
  public final LinearLayout layoutContent;

  /**
   * Holds the benefit entries; it needs an adapter and a layout manager set by the caller.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The parameters follow slots 1 to 4 of PopupAdditionalbenefitBindingImpl: bottom close, close,
   * content, list.
   */
  protected PopupAdditionalbenefitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnBottomClose,
      ImageView btnClose,
      LinearLayout layoutContent,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBottomClose = btnBottomClose;
    this.btnClose = btnClose;
    this.layoutContent = layoutContent;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static PopupAdditionalbenefitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component and forwards to the component overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupAdditionalbenefitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates popup_additionalbenefit and attaches it only if attachToRoot is
    // true.
    return ViewDataBinding.<PopupAdditionalbenefitBinding>inflateInternal(inflater, R.layout.popup_additionalbenefit, root, attachToRoot, component);
  }

  @NonNull
  public static PopupAdditionalbenefitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupAdditionalbenefitBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent and no attachment.
    return ViewDataBinding.<PopupAdditionalbenefitBinding>inflateInternal(inflater, R.layout.popup_additionalbenefit, null, false, component);
  }

  public static PopupAdditionalbenefitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupAdditionalbenefitBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view by using the popup_additionalbenefit layout id; the cast gives back
    // this abstract type.
    return (PopupAdditionalbenefitBinding)bind(component, view, R.layout.popup_additionalbenefit);
  }
}
