/*
 * Declares the abstract data binding type for the empty-state layout
 * R.layout.view_question_bank_empty, holding an icon, a container and three text views. Every
 * static factory funnels into the ViewDataBinding runtime, through either inflateInternal or its
 * bind, and casts the result to this type. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The paper review binding embeds an instance of this type
 * as an include and forwards lifecycle and invalidation to it.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellavia.yinji.R;

public abstract class ViewQuestionBankEmptyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final LinearLayout emptyContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView actionText;

  /**
   * _localFieldCount sizes the base class's observer slots, and the concrete subclass chooses the
   * count.
   */
  protected ViewQuestionBankEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView emptyIcon, LinearLayout emptyContainer, TextView titleText, TextView messageText,
      TextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyIcon = emptyIcon;
    this.emptyContainer = emptyContainer;
    this.titleText = titleText;
    this.messageText = messageText;
    this.actionText = actionText;
  }

  @NonNull
  public static ViewQuestionBankEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewQuestionBankEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid cyclic dependencies.
   */
  @Deprecated
  @NonNull
  public static ViewQuestionBankEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The cast throws ClassCastException if the layout maps to a binding class other than this
    // one.
    return ((ViewQuestionBankEmptyBinding)inflateInternal(inflater, R.layout.view_question_bank_empty, parent, attachToParent, component));
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid cyclic dependencies.
   */
  @Deprecated
  @NonNull
  public static ViewQuestionBankEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument overload with a null parent and no attaching.
    return ((ViewQuestionBankEmptyBinding)inflateInternal(inflater, R.layout.view_question_bank_empty, null, false, component));
  }

  /**
   * Binds an already inflated view instead of creating one, using the default component.
   */
  public static ViewQuestionBankEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid cyclic dependencies.
   */
  @Deprecated
  public static ViewQuestionBankEmptyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes the component first and the layout id last, the argument order the base class's bind
    // takes.
    return ((ViewQuestionBankEmptyBinding)bind(component, view, R.layout.view_question_bank_empty));
  }
}
