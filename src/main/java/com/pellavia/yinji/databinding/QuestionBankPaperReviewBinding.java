/*
 * Declares the data-binding holder for the fragment_question_bank_paper_review layout, exposing
 * its views as public final fields, one of which is the nested binding of an included layout. It
 * declares no bindable variable. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_question_bank_paper_review, using DataBindingUtil's default component when the
 * caller passes none.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.pellavia.yinji.R;

public abstract class QuestionBankPaperReviewBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageButton playButton;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView currentTimeText;

  @NonNull
  public final TextView totalTimeText;

  /**
   * Binding object of an included layout rather than a View; its own fields give access to the
   * views inside it.
   */
  @NonNull
  public final ViewQuestionBankEmptyBinding includedControl;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageButton previousButton;

  @NonNull
  public final ImageButton nextButton;

  @NonNull
  public final LinearLayout controlsLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TextView pageText;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final TextView answerText;

  @NonNull
  public final ProgressBar progressBarSecondary;

  /**
   * Receives views already located by a subclass and only stores them. _localFieldCount goes to
   * ViewDataBinding, which sizes its table of observed fields from it.
   */
  protected QuestionBankPaperReviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar progressBar, ImageButton playButton, SeekBar seekBar,
      TextView currentTimeText, TextView totalTimeText,
      ViewQuestionBankEmptyBinding includedControl, ProgressBar loadingProgress, TextView titleText,
      ImageButton previousButton, ImageButton nextButton, LinearLayout controlsLayout,
      LinearLayout footerLayout, ConstraintLayout rootLayout, LinearLayout bottomLayout,
      ViewPager2 viewPager, TextView pageText, TextView scoreText, TextView answerText,
      ProgressBar progressBarSecondary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.playButton = playButton;
    this.seekBar = seekBar;
    this.currentTimeText = currentTimeText;
    this.totalTimeText = totalTimeText;
    this.includedControl = includedControl;
    this.loadingProgress = loadingProgress;
    this.titleText = titleText;
    this.previousButton = previousButton;
    this.nextButton = nextButton;
    this.controlsLayout = controlsLayout;
    this.footerLayout = footerLayout;
    this.rootLayout = rootLayout;
    this.bottomLayout = bottomLayout;
    this.viewPager = viewPager;
    this.pageText = pageText;
    this.scoreText = scoreText;
    this.answerText = answerText;
    this.progressBarSecondary = progressBarSecondary;
  }

  @NonNull
  public static QuestionBankPaperReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, passing the default component to the
    // deprecated two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuestionBankPaperReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, layout params from a container are not applied to the root, and the caller
    // adds the root to a hierarchy itself.
    return ViewDataBinding.<QuestionBankPaperReviewBinding>inflateInternal(inflater, R.layout.fragment_question_bank_paper_review, null, false, component);
  }

  @NonNull
  public static QuestionBankPaperReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and defers to the four-argument overload, which does the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuestionBankPaperReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot have their LayoutInflater meaning; the layout id passed here fixes
    // which layout this binding can be created for.
    return ViewDataBinding.<QuestionBankPaperReviewBinding>inflateInternal(inflater, R.layout.fragment_question_bank_paper_review, root, attachToRoot, component);
  }

  public static QuestionBankPaperReviewBinding bind(@NonNull View view) {
    // Gets the binding for a view tree already inflated from this layout, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuestionBankPaperReviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes ViewDataBinding.bind returns a binding of this type for this layout id.
    return (QuestionBankPaperReviewBinding)bind(component, view, R.layout.fragment_question_bank_paper_review);
  }
}
