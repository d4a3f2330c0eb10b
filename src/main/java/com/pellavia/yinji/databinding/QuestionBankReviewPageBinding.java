/*
 * Declares the data-binding class for R.layout.item_question_bank_review_page as an abstract
 * ViewDataBinding with fourteen final view fields. Unlike a plain view binding, it does no lookups
 * itself. The inflate and bind methods defer to ViewDataBinding's inflateInternal and bind,
 * passing a binding component. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent(), and the overloads that take one are deprecated. The views
 * reach this class only through its protected constructor.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellavia.yinji.R;
import com.pellavia.yinji.new_ui.question_bank.session.renderer.QuestionHtmlContentView;

public abstract class QuestionBankReviewPageBinding extends ViewDataBinding {
  @NonNull
  public final TextView analysisLabelText;

  @NonNull
  public final QuestionHtmlContentView analysisHtmlView;

  @NonNull
  public final LinearLayout answerContainer;

  @NonNull
  public final TextView answerText;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final LinearLayout footerContainer;

  @NonNull
  public final QuestionHtmlContentView questionHtmlView;

  @NonNull
  public final TextView remarkText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Views arrive positionally, in an order unlike the field declarations: analysisHtmlView comes
   * before analysisLabelText, and footerContainer comes last. A subclass must pass them in exactly
   * this order.
   */
  protected QuestionBankReviewPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QuestionHtmlContentView analysisHtmlView, TextView analysisLabelText, TextView answerText,
      LinearLayout answerContainer, TextView remarkText, QuestionHtmlContentView questionHtmlView,
      TextView noteText, LinearLayout contentContainer, TextView scoreText,
      NestedScrollView scrollView, TextView statusText, TextView subtitleText, TextView titleText,
      LinearLayout footerContainer) {
    // The superclass receives the component, the root and the local field count before any view
    // field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.analysisHtmlView = analysisHtmlView;
    this.analysisLabelText = analysisLabelText;
    this.answerText = answerText;
    this.answerContainer = answerContainer;
    this.remarkText = remarkText;
    this.questionHtmlView = questionHtmlView;
    this.noteText = noteText;
    this.contentContainer = contentContainer;
    this.scoreText = scoreText;
    this.scrollView = scrollView;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.footerContainer = footerContainer;
  }

  @NonNull
  public static QuestionBankReviewPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the component overload below with the default component, so the result has no parent
    // and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuestionBankReviewPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards root and attachToRoot unchanged and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuestionBankReviewPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument fixes the returned class. The layout is named by resource ID, and
    // inflateInternal does the inflating and binding.
    return ViewDataBinding.<QuestionBankReviewPageBinding>inflateInternal(inflater, R.layout.item_question_bank_review_page, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static QuestionBankReviewPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The no-parent variant: null root and attachToRoot false.
    return ViewDataBinding.<QuestionBankReviewPageBinding>inflateInternal(inflater, R.layout.item_question_bank_review_page, null, false, component);
  }

  public static QuestionBankReviewPageBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuestionBankReviewPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited static bind returns a ViewDataBinding, hence the cast. The layout ID tells it
    // which layout the view was inflated from.
    return (QuestionBankReviewPageBinding)bind(component, view, R.layout.item_question_bank_review_page);
  }
}
