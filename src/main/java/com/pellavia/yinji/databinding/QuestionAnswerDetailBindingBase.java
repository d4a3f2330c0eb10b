/*
 * Exposes the fifteen views of one report-answer layout as final public fields, filled once by the
 * constructor of a subclass. The class declares no bindable variables, so it pushes no data into
 * the views by itself. inflate creates the layout through ViewDataBinding.inflateInternal and bind
 * wraps an existing view. Every overload without a component supplies DataBindingUtil's default
 * one, so all paths resolve the same layout id.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellavia.yinji.R;
import com.pellavia.yinji.new_ui.question_bank.session.renderer.QuestionHtmlContentView;

/**
 * Data-binding holder for R.layout.item_question_bank_report_answer: one answered question of a paper report, with its score, answers and explanation.
 */
public abstract class QuestionAnswerDetailBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView answerContent;

  @NonNull
  public final TextView questionIndex;

  @NonNull
  public final TextView questionScore;

  @NonNull
  public final TextView answerStatus;

  @NonNull
  public final TextView correctAnswer;

  @NonNull
  public final TextView explanation;

  @NonNull
  public final LinearLayout explanationGroup;

  @NonNull
  public final TextView markScore;

  @NonNull
  public final TextView optionAnswerSummary;

  @NonNull
  public final QuestionHtmlContentView questionContent;

  @NonNull
  public final QuestionHtmlContentView questionIntro;

  @NonNull
  public final LinearLayout reviewOptions;

  @NonNull
  public final TextView submittedAnswer;

  @NonNull
  public final LinearLayout textAnswerGroup;

  @NonNull
  public final TextView toggleExplanation;

  /**
   * Called by a subclass with views taken from the inflated layout. Each argument is stored in the
   * field of the same name, and the fields are final, so a binding keeps the same views for its
   * whole life. _localFieldCount is handed to ViewDataBinding unchanged.
   */
  protected QuestionAnswerDetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView answerContent,
      TextView questionIndex,
      TextView questionScore,
      TextView answerStatus,
      TextView correctAnswer,
      TextView explanation,
      LinearLayout explanationGroup,
      TextView markScore,
      TextView optionAnswerSummary,
      QuestionHtmlContentView questionContent,
      QuestionHtmlContentView questionIntro,
      LinearLayout reviewOptions,
      TextView submittedAnswer,
      LinearLayout textAnswerGroup,
      TextView toggleExplanation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerContent = answerContent;
    this.questionIndex = questionIndex;
    this.questionScore = questionScore;
    this.answerStatus = answerStatus;
    this.correctAnswer = correctAnswer;
    this.explanation = explanation;
    this.explanationGroup = explanationGroup;
    this.markScore = markScore;
    this.optionAnswerSummary = optionAnswerSummary;
    this.questionContent = questionContent;
    this.questionIntro = questionIntro;
    this.reviewOptions = reviewOptions;
    this.submittedAnswer = submittedAnswer;
    this.textAnswerGroup = textAnswerGroup;
    this.toggleExplanation = toggleExplanation;
  }

  /**
   * Forwards with the default component. root supplies the layout parameters, and the row is added
   * to root only when attachToRoot is true.
   */
  @NonNull
  public static QuestionAnswerDetailBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The three-argument overload above forwards here. This overload and the one without a parent
   * are the two that name the layout id item_question_bank_report_answer.
   */
  @NonNull
  @Deprecated
  public static QuestionAnswerDetailBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<QuestionAnswerDetailBindingBase>inflateInternal(inflater, R.layout.item_question_bank_report_answer, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned row is detached and its layout parameters are not
   * resolved against any container.
   */
  @NonNull
  public static QuestionAnswerDetailBindingBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null root and false explicitly, which is the only difference from the parented
   * deprecated overload.
   */
  @NonNull
  @Deprecated
  public static QuestionAnswerDetailBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<QuestionAnswerDetailBindingBase>inflateInternal(inflater, R.layout.item_question_bank_report_answer, null, false, component);
  }

  /**
   * view must be the root of a view inflated from item_question_bank_report_answer, because
   * binding is keyed on that layout id.
   */
  public static QuestionAnswerDetailBindingBase bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuestionAnswerDetailBindingBase bind(@NonNull View view, @Nullable Object component) {
    return (QuestionAnswerDetailBindingBase)bind(component, view, R.layout.item_question_bank_report_answer);
  }
}
