/*
 * Abstract data binding for fragment_question_bank_subject_selection that holds an included
 * empty-state layout binding, a loading ProgressBar and the subject list RecyclerView. Some
 * factories bind an existing view and others inflate the layout. Each variant without a component
 * argument supplies DataBindingUtil.getDefaultComponent and delegates to a deprecated variant that
 * takes one. Those variants call bind or inflateInternal with this layout id and cast the result.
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

public abstract class QuestionBankSubjectSelectionBinding extends ViewDataBinding {
  /**
   * The field is named emptyState, but it holds the binding of an included ViewQuestionBankEmpty
   * layout.
   */
  @NonNull
  public final ViewQuestionBankEmptyBinding emptyState;

  /**
   * Shares the screen with emptyState and subjectSelectionList; this class does not switch their
   * visibility, so that is left to its callers.
   */
  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RecyclerView subjectSelectionList;

  protected QuestionBankSubjectSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewQuestionBankEmptyBinding emptyState, ProgressBar loading,
      RecyclerView subjectSelectionList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyState = emptyState;
    this.loading = loading;
    this.subjectSelectionList = subjectSelectionList;
  }

  public static QuestionBankSubjectSelectionBinding fromView(@NonNull View view) {
    return fromViewAndComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuestionBankSubjectSelectionBinding fromViewAndComponent(@NonNull View view,
      @Nullable Object component) {
    // bind returns the binding for view against this layout; the cast assumes the layout maps to
    // this type.
    return (QuestionBankSubjectSelectionBinding)bind(component, view, R.layout.fragment_question_bank_subject_selection);
  }

  @NonNull
  public static QuestionBankSubjectSelectionBinding fromInflater(@NonNull LayoutInflater inflater) {
    return fromInflaterAndComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuestionBankSubjectSelectionBinding fromInflaterAndParent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent and attachToParent through unchanged, so the same non-null parent rule applies
    // as in inflateInternal.
    return fromInflaterParentAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuestionBankSubjectSelectionBinding fromInflaterParentAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // inflateInternal inflates the fragment layout, optionally attaching it to parent, and returns
    // the binding for its root.
    return (QuestionBankSubjectSelectionBinding)inflateInternal(inflater, R.layout.fragment_question_bank_subject_selection, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static QuestionBankSubjectSelectionBinding fromInflaterAndComponent(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses no parent and no attaching, so the returned root has no container layout params until a
    // caller adds it somewhere.
    return (QuestionBankSubjectSelectionBinding)inflateInternal(inflater, R.layout.fragment_question_bank_subject_selection, null, false, component);
  }
}
