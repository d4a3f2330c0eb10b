/*
 * Declares the three TextViews of the paper-part item layout as public fields and offers static
 * factories that inflate or bind that layout. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to their deprecated counterparts. Those call
 * ViewDataBinding.inflateInternal or bind with R.layout.item_question_bank_paper_part, so every
 * factory ends in the same library code.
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
 * Data-binding holder for R.layout.item_question_bank_paper_part: one part of a paper with its index, name and score.
 */
public abstract class ItemQuestionPaperPartBinding extends ViewDataBinding {
  @NonNull
  public final TextView indexText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView scoreText;

  /**
   * Subclasses supply views already found in the layout. The fields are final, so the views are
   * fixed for the life of the binding.
   */
  protected ItemQuestionPaperPartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView indexText,
      TextView nameText,
      TextView scoreText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indexText = indexText;
    this.nameText = nameText;
    this.scoreText = scoreText;
  }

  @NonNull
  public static ItemQuestionPaperPartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemQuestionPaperPartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemQuestionPaperPartBinding>inflateInternal(inflater, R.layout.item_question_bank_paper_part, root, attachToRoot, component);
  }

  @NonNull
  public static ItemQuestionPaperPartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemQuestionPaperPartBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated view is returned unattached and
    // without layout params from a parent.
    return ViewDataBinding.<ItemQuestionPaperPartBinding>inflateInternal(inflater, R.layout.item_question_bank_paper_part, null, false, component);
  }

  public static ItemQuestionPaperPartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemQuestionPaperPartBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding produced for the view is not an
    // ItemQuestionPaperPartBinding.
    return (ItemQuestionPaperPartBinding)bind(component, view, R.layout.item_question_bank_paper_part);
  }
}
