/*
 * Holds typed references to the icon, title and count views of the question bank wrong-book item
 * layout. inflate overloads build R.layout.item_question_bank_wrong_book through
 * ViewDataBinding.inflateInternal, and bind overloads wrap a view already inflated from it.
 * Overloads without a component fill in DataBindingUtil's default one and delegate to the
 * deprecated forms, which pass the component on. The data binding library supplies the concrete
 * subclass.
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

public abstract class QuestionBankWrongBookItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView countView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  /**
   * The order is icon, title, count. titleView and countView are both TextView, so a subclass that
   * swaps them would compile but show each value in the other view.
   */
  protected QuestionBankWrongBookItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView iconView, TextView titleView, TextView countView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.titleView = titleView;
    this.countView = countView;
  }

  @NonNull
  public static QuestionBankWrongBookItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default DataBindingComponent, which is null unless one was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuestionBankWrongBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the row unattached and without parent layout
    // params.
    return ViewDataBinding.<QuestionBankWrongBookItemBinding>inflateInternal(inflater, R.layout.item_question_bank_wrong_book, null, false, component);
  }

  @NonNull
  public static QuestionBankWrongBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Give the parent with attachToRoot false when a list will attach the row itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuestionBankWrongBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<QuestionBankWrongBookItemBinding>inflateInternal(inflater, R.layout.item_question_bank_wrong_book, root, attachToRoot, component);
  }

  public static QuestionBankWrongBookItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuestionBankWrongBookItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an item_question_bank_wrong_book layout for the cast to hold.
    return (QuestionBankWrongBookItemBinding)bind(component, view, R.layout.item_question_bank_wrong_book);
  }
}
