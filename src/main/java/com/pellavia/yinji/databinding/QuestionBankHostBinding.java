/*
 * Wraps the question bank host layout and exposes its fragment container and the binding of an
 * included toolbar layout as final fields. It has no bindable variables. inflate and bind both
 * resolve R.layout.activity_question_bank_host through ViewDataBinding, using DataBindingUtil's
 * default component unless one is given.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.pellavia.yinji.R;

/**
 * Data-binding holder for R.layout.activity_question_bank_host: the toolbar and the navigation host of the question bank.
 */
public abstract class QuestionBankHostBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView questionBankNavHost;

  /**
   * This field holds another binding object rather than a view, so the toolbar's own views are
   * reached through it.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Stores the container and the toolbar binding handed in by a subclass. Both fields are final
   * and are set only here.
   */
  protected QuestionBankHostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView questionBankNavHost,
      ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.questionBankNavHost = questionBankNavHost;
    this.toolbar = toolbar;
  }

  /**
   * root supplies the layout parameters, and the host view is attached to root only when
   * attachToRoot is true.
   */
  @NonNull
  public static QuestionBankHostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuestionBankHostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<QuestionBankHostBinding>inflateInternal(inflater, R.layout.activity_question_bank_host, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the host view comes back unattached.
   */
  @NonNull
  public static QuestionBankHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuestionBankHostBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<QuestionBankHostBinding>inflateInternal(inflater, R.layout.activity_question_bank_host, null, false, component);
  }

  /**
   * Wraps a host view that is already inflated; the lookup is keyed on
   * activity_question_bank_host.
   */
  public static QuestionBankHostBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuestionBankHostBinding bind(@NonNull View view, @Nullable Object component) {
    return (QuestionBankHostBinding)bind(component, view, R.layout.activity_question_bank_host);
  }
}
