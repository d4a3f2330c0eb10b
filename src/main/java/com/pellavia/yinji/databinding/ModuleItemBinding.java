/*
 * Typed handle for item_question_bank_module that exposes its title TextView and sends every
 * inflate and bind call through ViewDataBinding. The shorter entry points fill in
 * DataBindingUtil's default component and delegate to the deprecated overloads that take an
 * explicit component. Those overloads pass the layout id to inflateInternal or to the static bind,
 * and cast the instance that comes back to this abstract type.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellavia.yinji.R;

/**
 * Data-binding holder for R.layout.item_question_bank_module: one module of the question bank home.
 */
public abstract class ModuleItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  /**
   * A subclass supplies the binding component, the root view and the count of observed local
   * fields, which go straight to ViewDataBinding; title is stored exactly as given.
   */
  protected ModuleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  @NonNull
  public static ModuleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModuleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_question_bank_module and attaches it to root only when attachToRoot
    // is true; the binding is created for that layout id.
    return ViewDataBinding.<ModuleItemBinding>inflateInternal(inflater, R.layout.item_question_bank_module, root, attachToRoot, component);
  }

  @NonNull
  public static ModuleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModuleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the overload above, but with no parent and no attachment.
    return ViewDataBinding.<ModuleItemBinding>inflateInternal(inflater, R.layout.item_question_bank_module, null, false, component);
  }

  public static ModuleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ModuleItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for the view; the result is cast
    // to this type.
    return (ModuleItemBinding)bind(component, view, R.layout.item_question_bank_module);
  }
}
