/*
 * Declares the four views of the question-bank mark item layout as public fields on an abstract
 * data binding. A concrete instance is obtained through the static inflate and bind methods, which
 * all pass layout item_question_bank_mark to the data binding library. Overloads without a
 * component argument pass DataBindingUtil's default component, so only the deprecated ones let the
 * caller choose it.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellavia.yinji.R;

public abstract class ItemQuestionBankMarkBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvCount;

  protected ItemQuestionBankMarkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, ImageView ivArrow, TextView tvTitle, TextView tvCount) {
    // The fields are set straight from the constructor arguments, so the subclass decides which
    // inflated view lands in each one.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.ivArrow = ivArrow;
    this.tvTitle = tvTitle;
    this.tvCount = tvCount;
  }

  @NonNull
  public static ItemQuestionBankMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemQuestionBankMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemQuestionBankMarkBinding>inflateInternal(inflater, R.layout.item_question_bank_mark, root, attachToRoot, component);
  }

  @NonNull
  public static ItemQuestionBankMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemQuestionBankMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view is inflated detached, matching the one-argument
    // inflate.
    return ViewDataBinding.<ItemQuestionBankMarkBinding>inflateInternal(inflater, R.layout.item_question_bank_mark, null, false, component);
  }

  public static ItemQuestionBankMarkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemQuestionBankMarkBinding bind(@NonNull View view, @Nullable Object component) {
    // Creates the binding for this layout id over an already inflated view and casts it to this
    // type.
    return (ItemQuestionBankMarkBinding)bind(component, view, R.layout.item_question_bank_mark);
  }
}
