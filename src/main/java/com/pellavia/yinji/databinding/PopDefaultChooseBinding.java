/*
 * Typed handle for popup_default_choose, a dialog-style layout with title and message TextViews,
 * cancel and confirm TextViews, and a close control. The shorter inflate and bind overloads add
 * DataBindingUtil's default component and forward to the deprecated overloads, which pass
 * R.layout.popup_default_choose to ViewDataBinding. PopupDefaultChooseBindingImpl is the concrete
 * subclass that fills these fields.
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
 * Data-binding holder for R.layout.popup_default_choose: a title, a message, cancel and confirm
 * buttons and a close control.
 */
public abstract class PopDefaultChooseBinding extends ViewDataBinding {
  /**
   * The cancel and confirm actions are TextViews, so click handling is set on them directly.
   */
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed only as View, so only View methods are available without a cast; it receives clicks in
   * the same way as the buttons.
   */
  @NonNull
  public final View viewClose;

  /**
   * The parameters must arrive as cancel, confirm, content, title, close, which is the order in
   * which PopupDefaultChooseBindingImpl passes mapped slots 1 to 5.
   */
  protected PopDefaultChooseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel,
      TextView tvConfirm,
      TextView tvContent,
      TextView tvTitle,
      View viewClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.viewClose = viewClose;
  }

  @NonNull
  public static PopDefaultChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component so callers need no DataBindingComponent of their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopDefaultChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the popup layout and attaches it to root only when attachToRoot is true.
    return ViewDataBinding.<PopDefaultChooseBinding>inflateInternal(inflater, R.layout.popup_default_choose, root, attachToRoot, component);
  }

  @NonNull
  public static PopDefaultChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopDefaultChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, as a popup host that adds the content view itself would need.
    return ViewDataBinding.<PopDefaultChooseBinding>inflateInternal(inflater, R.layout.popup_default_choose, null, false, component);
  }

  public static PopDefaultChooseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopDefaultChooseBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the popup_default_choose layout id to build the binding for an existing view and casts
    // it to this type.
    return (PopDefaultChooseBinding)bind(component, view, R.layout.popup_default_choose);
  }
}
