/*
 * Gives a single subject row its one text view, subjectName, through a ViewDataBinding with no
 * bindable variables. Rows are created with inflate or wrapped from an existing view with bind.
 * Each path resolves R.layout.item_question_bank_subject_choice with the default binding component
 * unless one is passed.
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
 * Data-binding holder for R.layout.item_question_bank_subject_choice: one subject on the question bank home.
 */
public abstract class QuestionSubjectItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView subjectName;

  /**
   * Called by a subclass once per inflated row. subjectName is final, so a row keeps the same text
   * view for life and callers change only its content.
   */
  protected QuestionSubjectItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView subjectName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subjectName = subjectName;
  }

  /**
   * Delegates to the four-argument overload with DataBindingUtil's default component. root
   * supplies the layout parameters and receives the row only when attachToRoot is true.
   */
  @NonNull
  public static QuestionSubjectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuestionSubjectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<QuestionSubjectItemBinding>inflateInternal(inflater, R.layout.item_question_bank_subject_choice, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the row's root is returned detached and must be added by the caller.
   */
  @NonNull
  public static QuestionSubjectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuestionSubjectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<QuestionSubjectItemBinding>inflateInternal(inflater, R.layout.item_question_bank_subject_choice, null, false, component);
  }

  /**
   * For a view already inflated from item_question_bank_subject_choice; the result is cast to this
   * type.
   */
  public static QuestionSubjectItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuestionSubjectItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (QuestionSubjectItemBinding)bind(component, view, R.layout.item_question_bank_subject_choice);
  }
}
