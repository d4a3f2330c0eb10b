/*
 * Holds references to a RecyclerView, a ProgressBar, a message TextView and the binding of an
 * included empty-state layout. These are set through the protected constructor and read by callers
 * as final public fields. The inflate and bind overloads without a component argument resolve
 * DataBindingUtil's default component and delegate to the deprecated overloads that take one.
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
 * Abstract binding for R.layout.fragment_question_bank_wrong_book_list. Instances are obtained
 * only through the static inflate and bind methods, which pass the layout id to the data binding
 * runtime. emptyState wraps an included layout in its own binding.
 */
public abstract class WrongBookListBinding extends ViewDataBinding {
  /**
   * Unlike the other fields this is a binding, so the empty-state views are reached through it
   * rather than held here.
   */
  @NonNull
  public final ViewQuestionBankEmptyBinding emptyState;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RecyclerView wrongBookList;

  @NonNull
  public final TextView tvMessage;

  protected WrongBookListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewQuestionBankEmptyBinding emptyState, ProgressBar loading,
      RecyclerView wrongBookList, TextView tvMessage) {
    // _localFieldCount sizes ViewDataBinding's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyState = emptyState;
    this.loading = loading;
    this.wrongBookList = wrongBookList;
    this.tvMessage = tvMessage;
  }

  @NonNull
  public static WrongBookListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WrongBookListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is created with no parent and not attached, so its layout_ attributes wait for the
    // container that later adds it.
    return ViewDataBinding.<WrongBookListBinding>inflateInternal(inflater, R.layout.fragment_question_bank_wrong_book_list, null, false, component);
  }

  @NonNull
  public static WrongBookListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing root lets layout_ attributes resolve against it even when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WrongBookListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WrongBookListBinding>inflateInternal(inflater, R.layout.fragment_question_bank_wrong_book_list, root, attachToRoot, component);
  }

  public static WrongBookListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WrongBookListBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for an already inflated view of this layout; the cast relies on the runtime
    // returning this class's subclass.
    return (WrongBookListBinding)bind(component, view, R.layout.fragment_question_bank_wrong_book_list);
  }
}
