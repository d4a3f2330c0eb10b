/*
 * Gives typed access to the four views of the sale-group item layout, and creates the binding
 * either by inflating that layout or by wrapping a view that is already inflated. Each public
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.item_sale_group. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(). A concrete subclass supplies the views through the
 * protected constructor.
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

/**
 * Data-binding holder for R.layout.item_sale_group: a joint-sale group with its main title,
 * assistant title and the list of its courses.
 */
public abstract class ItemSaleGroupBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout assistantTopicLayout;

  @NonNull
  public final LinearLayout llCourses;

  @NonNull
  public final TextView tvAssistantTitle;

  @NonNull
  public final TextView tvMainTitle;

  /**
   * Each view argument is stored once in a final field, so each field refers to the same view for
   * the life of the binding. _localFieldCount goes to the superclass unchanged.
   */
  protected ItemSaleGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout assistantTopicLayout,
      LinearLayout llCourses,
      TextView tvAssistantTitle,
      TextView tvMainTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.assistantTopicLayout = assistantTopicLayout;
    this.llCourses = llCourses;
    this.tvAssistantTitle = tvAssistantTitle;
    this.tvMainTitle = tvMainTitle;
  }

  @NonNull
  public static ItemSaleGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument form with the default component, so both paths share one
    // inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSaleGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSaleGroupBinding>inflateInternal(inflater, R.layout.item_sale_group, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSaleGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSaleGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attach set to false, the inflated root is returned detached, and the
    // caller must add it to a container.
    return ViewDataBinding.<ItemSaleGroupBinding>inflateInternal(inflater, R.layout.item_sale_group, null, false, component);
  }

  public static ItemSaleGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSaleGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here must match the layout the view was inflated from, because the
    // result is cast to this binding type.
    return (ItemSaleGroupBinding)bind(component, view, R.layout.item_sale_group);
  }
}
