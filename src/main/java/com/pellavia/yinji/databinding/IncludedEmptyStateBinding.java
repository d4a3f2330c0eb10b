/*
 * Declares a data-binding holder whose layout is item_question_bank_section_header, with fields
 * for a section indicator view and two text views. Each inflate or bind overload without a
 * component fills in the library's default component. It then delegates to the overload that takes
 * one, which calls the library with that layout id. The concrete binding the library builds sets
 * the three final fields through the constructor.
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
 * Data-binding holder for R.layout.item_question_bank_section_header: a section's indicator, title and subtitle.
 */
public abstract class IncludedEmptyStateBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so using methods of a specific view class needs a cast.
   */
  @NonNull
  public final View sectionIndicator;

  @NonNull
  public final TextView sectionSubtitle;

  @NonNull
  public final TextView sectionTitle;

  /**
   * _localFieldCount is the number of observed fields the concrete binding tracks.
   */
  protected IncludedEmptyStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View sectionIndicator,
      TextView sectionSubtitle,
      TextView sectionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sectionIndicator = sectionIndicator;
    this.sectionSubtitle = sectionSubtitle;
    this.sectionTitle = sectionTitle;
  }

  @NonNull
  public static IncludedEmptyStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Routes through the deprecated four-argument form, so both forms inflate the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludedEmptyStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludedEmptyStateBinding>inflateInternal(inflater, R.layout.item_question_bank_section_header, root, attachToRoot, component);
  }

  @NonNull
  public static IncludedEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludedEmptyStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attachment, so the caller must place the root in a container.
    return ViewDataBinding.<IncludedEmptyStateBinding>inflateInternal(inflater, R.layout.item_question_bank_section_header, null, false, component);
  }

  public static IncludedEmptyStateBinding bind(@NonNull View view) {
    // The view must be the root of the layout named above for the library to match it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludedEmptyStateBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type; the layout id chooses the concrete binding.
    return (IncludedEmptyStateBinding)bind(component, view, R.layout.item_question_bank_section_header);
  }
}
