/*
 * Data binding class for the view_sercice_package layout, exposing a LinearLayout and a TextView.
 * It is abstract, so instances come from ViewDataBinding.inflateInternal or ViewDataBinding.bind,
 * which fill the two fields via the protected constructor. Overloads without a component forward
 * DataBindingUtil.getDefaultComponent() to the overloads that take one.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellavia.yinji.R;

public abstract class ViewServicePackageBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout serviceLayout;

  @NonNull
  public final TextView serviceText;

  /**
   * ViewDataBinding receives the component, root and local field count before the two views are
   * stored. A subclass passes the layout first and the text second.
   */
  protected ViewServicePackageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout serviceLayout, TextView serviceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.serviceLayout = serviceLayout;
    this.serviceText = serviceText;
  }

  @NonNull
  public static ViewServicePackageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates through the component overload with a null parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewServicePackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot goes to the library unchanged. When it is true, root is the parent that
    // receives the new view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewServicePackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource is spelled view_sercice_package. The inflate and bind calls all name
    // that same id.
    return ViewDataBinding.<ViewServicePackageBinding>inflateInternal(inflater, R.layout.view_sercice_package, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewServicePackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewServicePackageBinding>inflateInternal(inflater, R.layout.view_sercice_package, null, false, component);
  }

  public static ViewServicePackageBinding bind(@NonNull View view) {
    // Binds an already inflated view from that layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewServicePackageBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, and the cast narrows it. It holds only when the
    // view was inflated from view_sercice_package.
    return (ViewServicePackageBinding)bind(component, view, R.layout.view_sercice_package);
  }
}
