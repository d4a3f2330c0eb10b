/*
 * Abstract data-binding type for item_question_bank_paper, exposing two image views and two text
 * views that a concrete binding supplies through the protected constructor. Every factory ends in
 * ViewDataBinding: inflate calls inflateInternal with this layout ID, and bind calls the inherited
 * bind with it. The overloads without a component first fill in DataBindingUtil's default
 * component.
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

public abstract class QuestionBankPaperItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  /**
   * Both ImageView parameters come before the two TextViews. A subclass must pass them in this
   * exact order, since the types alone don't tell image from coverImage or title from subtitle.
   */
  protected QuestionBankPaperItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, ImageView coverImage, TextView title, TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.coverImage = coverImage;
    this.title = title;
    this.subtitle = subtitle;
  }

  @NonNull
  public static QuestionBankPaperItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes attachToRoot on unchanged; unlike the view-binding classes, attaching is left to
    // inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuestionBankPaperItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects a view inflated from item_question_bank_paper, since that layout ID, passed on below,
   * selects the binding that is created.
   */
  public static QuestionBankPaperItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuestionBankPaperItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<QuestionBankPaperItemBinding>inflateInternal(inflater, R.layout.item_question_bank_paper, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static QuestionBankPaperItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the result is unattached and the root's layout parameters
    // are not resolved against any parent.
    return ViewDataBinding.<QuestionBankPaperItemBinding>inflateInternal(inflater, R.layout.item_question_bank_paper, null, false, component);
  }

  @Deprecated
  public static QuestionBankPaperItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the binding registered for this layout is a
    // QuestionBankPaperItemBinding.
    return (QuestionBankPaperItemBinding)bind(component, view, R.layout.item_question_bank_paper);
  }
}
