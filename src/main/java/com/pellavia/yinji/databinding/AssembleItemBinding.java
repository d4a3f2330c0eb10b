/*
 * Declares the typed view fields and static factories for the item_assemble data-binding layout. A
 * concrete binding fills the four views through the protected constructor. The overloads without a
 * component pass DataBindingUtil's default component on to the deprecated overloads. Those give
 * the layout ID to ViewDataBinding's inflateInternal or bind, which build the binding registered
 * for item_assemble.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellavia.yinji.R;

public abstract class AssembleItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView price;

  /**
   * _localFieldCount goes to ViewDataBinding, which sizes its table of observed local fields from
   * it; subclasses supply it along with the views they mapped.
   */
  protected AssembleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, TextView name, TextView description, TextView price) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.name = name;
    this.description = description;
    this.price = price;
  }

  @NonNull
  public static AssembleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AssembleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload creates the view with no parent and leaves it unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects a view that was inflated from item_assemble, since that layout ID decides which
   * binding is built.
   */
  public static AssembleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AssembleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AssembleItemBinding>inflateInternal(inflater, R.layout.item_assemble, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AssembleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AssembleItemBinding>inflateInternal(inflater, R.layout.item_assemble, null, false, component);
  }

  @Deprecated
  public static AssembleItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on bind(component, view, layoutId) producing the binding class registered
    // for item_assemble.
    return (AssembleItemBinding)bind(component, view, R.layout.item_assemble);
  }
}
