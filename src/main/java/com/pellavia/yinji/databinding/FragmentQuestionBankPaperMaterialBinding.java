/*
 * Abstract holder for the question bank paper material layout, exposing its empty state, progress
 * bar, list and title as public final fields. Every inflate overload ends in inflateInternal with
 * that layout's id, and both bind overloads end in the base bind. The overloads that take no
 * component fill in DataBindingUtil's default component.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pellavia.yinji.R;

/**
 * Abstract base for the question bank paper material layout; a subclass supplies the views and the
 * binding logic. The field named emptyState holds an included ViewQuestionBankEmptyBinding, not a
 * Toolbar widget.
 */
public abstract class FragmentQuestionBankPaperMaterialBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ViewQuestionBankEmptyBinding emptyState;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RecyclerView materialList;

  @NonNull
  public final TextView title;

  /**
   * _localFieldCount tells the base class how many observed fields the subclass tracks. The views
   * arrive already located, so the constructor only stores them.
   */
  protected FragmentQuestionBankPaperMaterialBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewQuestionBankEmptyBinding emptyState, ProgressBar loading,
      RecyclerView materialList, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyState = emptyState;
    this.loading = loading;
    this.materialList = materialList;
    this.title = title;
  }

  /**
   * Inflates with no parent, so the layout's root comes back detached.
   */
  @NonNull
  public static FragmentQuestionBankPaperMaterialBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing a parent with attachToRoot false gives the root the parent's layout params without
   * adding it. With true, the inflated tree is added to root.
   */
  @NonNull
  public static FragmentQuestionBankPaperMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQuestionBankPaperMaterialBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<FragmentQuestionBankPaperMaterialBinding>inflateInternal(inflater, R.layout.fragment_question_bank_paper_material, root, attachToRoot, component);
  }

  /**
   * Same as the overload above but with a null parent and no attaching, under the caller's
   * component.
   */
  @NonNull
  @Deprecated
  public static FragmentQuestionBankPaperMaterialBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<FragmentQuestionBankPaperMaterialBinding>inflateInternal(inflater, R.layout.fragment_question_bank_paper_material, null, false, component);
  }

  /**
   * For a view already inflated from this layout; the base bind result is cast to this type.
   */
  public static FragmentQuestionBankPaperMaterialBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQuestionBankPaperMaterialBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentQuestionBankPaperMaterialBinding)bind(component, view, R.layout.fragment_question_bank_paper_material);
  }
}
