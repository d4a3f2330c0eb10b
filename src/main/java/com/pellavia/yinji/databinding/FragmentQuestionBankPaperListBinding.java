/*
 * Declares the paper list screen's view fields for fragment_question_bank_paper_list: the title
 * bar, the list, the loading spinner and an included empty state. The title bar and the empty
 * state are held as nested bindings. The non-deprecated inflate and bind methods supply the
 * default binding component and defer to the deprecated overloads, which go through
 * ViewDataBinding. No variables are declared.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pellavia.yinji.R;

/**
 * Data-binding holder for R.layout.fragment_question_bank_paper_list: the title bar, the paper list, the loading spinner and an included empty state.
 */
public abstract class FragmentQuestionBankPaperListBinding extends ViewDataBinding {
  /**
   * This nested binding is tracked by the subclass as a child, so it follows this binding's
   * rebinds and lifecycle owner.
   */
  @NonNull
  public final ViewQuestionBankEmptyBinding emptyState;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RecyclerView paperList;

  /**
   * Also a nested binding, but the subclass builds it with ToolbarBinding.bind and does not
   * register it as a child.
   */
  @NonNull
  public final ToolbarBinding titleBar;

  /**
   * Stores what the subclass resolved. titleBar may be null when its view was absent from the
   * mapped layout.
   */
  protected FragmentQuestionBankPaperListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewQuestionBankEmptyBinding emptyState,
      ProgressBar loading,
      RecyclerView paperList,
      ToolbarBinding titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyState = emptyState;
    this.loading = loading;
    this.paperList = paperList;
    this.titleBar = titleBar;
  }

  @NonNull
  public static FragmentQuestionBankPaperListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root. Otherwise root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQuestionBankPaperListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentQuestionBankPaperListBinding>inflateInternal(inflater, R.layout.fragment_question_bank_paper_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentQuestionBankPaperListBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQuestionBankPaperListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, the inflated root view is returned unattached.
    return ViewDataBinding.<FragmentQuestionBankPaperListBinding>inflateInternal(inflater, R.layout.fragment_question_bank_paper_list, null, false, component);
  }

  public static FragmentQuestionBankPaperListBinding bind(@NonNull View view) {
    // Wraps an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQuestionBankPaperListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_question_bank_paper_list.
    return (FragmentQuestionBankPaperListBinding)bind(component, view, R.layout.fragment_question_bank_paper_list);
  }
}
