/*
 * Abstract data-binding base for one answer page of a question-bank session. It keeps seven view
 * references, among them a NestedScrollView and a QuestionHtmlContentView, all fixed once in the
 * constructor. Inflate overloads without a component forward to deprecated ones with
 * DataBindingUtil.getDefaultComponent(), and those call ViewDataBinding.inflateInternal with
 * item_question_bank_session_answer_page. bind takes the same path through ViewDataBinding.bind.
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

/**
 * Data-binding holder for R.layout.item_question_bank_session_answer_page: one answer page of a session, with its number, title, score and content.
 */
public abstract class AnswerItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout answerContainer;

  /**
   * answerContent is typed as the session renderer's QuestionHtmlContentView, unlike the TextView
   * fields around it.
   */
  @NonNull
  public final QuestionHtmlContentView answerContent;

  @NonNull
  public final TextView answerNumber;

  @NonNull
  public final TextView answerScoreText;

  /**
   * answerScroll is a NestedScrollView, which lets the page scroll while inside a nested-scrolling
   * parent.
   */
  @NonNull
  public final NestedScrollView answerScroll;

  @NonNull
  public final LinearLayout answerStemGroup;

  @NonNull
  public final TextView answerTitleText;

  protected AnswerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout answerContainer,
      QuestionHtmlContentView answerContent,
      TextView answerNumber,
      TextView answerScoreText,
      NestedScrollView answerScroll,
      LinearLayout answerStemGroup,
      TextView answerTitleText) {
    // ViewDataBinding sizes its array of local field observers from _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.answerContainer = answerContainer;
    this.answerContent = answerContent;
    this.answerNumber = answerNumber;
    this.answerScoreText = answerScoreText;
    this.answerScroll = answerScroll;
    this.answerStemGroup = answerStemGroup;
    this.answerTitleText = answerTitleText;
  }

  @NonNull
  public static AnswerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AnswerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AnswerItemBinding>inflateInternal(inflater, R.layout.item_question_bank_session_answer_page, root, attachToRoot, component);
  }

  @NonNull
  public static AnswerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AnswerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null root, LayoutInflater creates no layout params from a parent, so the layout_
    // attributes on the page's root element are not applied.
    return ViewDataBinding.<AnswerItemBinding>inflateInternal(inflater, R.layout.item_question_bank_session_answer_page, null, false, component);
  }

  public static AnswerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AnswerItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from item_question_bank_session_answer_page.
    return (AnswerItemBinding)bind(component, view, R.layout.item_question_bank_session_answer_page);
  }
}
