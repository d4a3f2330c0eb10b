/*
 * Declares the answer history list, its scope text, the loading spinner and the nested binding of
 * an included empty-state layout for fragment_question_bank_history. Each non-deprecated inflate
 * or bind forwards to its deprecated overload with the default binding component. That overload
 * creates or wraps the layout through ViewDataBinding. No variables are declared here.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pellavia.yinji.R;

/**
 * Data-binding holder for R.layout.fragment_question_bank_history: the answer history list, its scope line, the loading spinner and an included empty state.
 */
public abstract class FragmentQuestionBankHistoryBinding extends ViewDataBinding {
  /**
   * This field is a binding of its own rather than a view, so its views are reached through it.
   * The subclass keeps its invalidation, pending state and lifecycle owner in step with this
   * binding.
   */
  @NonNull
  public final ViewQuestionBankEmptyBinding emptyState;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final TextView historyScope;

  @NonNull
  public final ProgressBar loading;

  /**
   * Only stores the views and the nested binding that the subclass has already resolved.
   */
  protected FragmentQuestionBankHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewQuestionBankEmptyBinding emptyState,
      RecyclerView historyList,
      TextView historyScope,
      ProgressBar loading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyState = emptyState;
    this.historyList = historyList;
    this.historyScope = historyScope;
    this.loading = loading;
  }

  @NonNull
  public static FragmentQuestionBankHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true the new view is added to root. When it is false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQuestionBankHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentQuestionBankHistoryBinding>inflateInternal(inflater, R.layout.fragment_question_bank_history, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentQuestionBankHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQuestionBankHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the inflated root comes back detached.
    return ViewDataBinding.<FragmentQuestionBankHistoryBinding>inflateInternal(inflater, R.layout.fragment_question_bank_history, null, false, component);
  }

  public static FragmentQuestionBankHistoryBinding bind(@NonNull View view) {
    // Uses the default component for the wrap.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQuestionBankHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from fragment_question_bank_history.
    return (FragmentQuestionBankHistoryBinding)bind(component, view, R.layout.fragment_question_bank_history);
  }
}
