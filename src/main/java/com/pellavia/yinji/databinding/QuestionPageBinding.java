/*
 * Abstract data binding for item_question_bank_session_question_page, a question page view set. It
 * holds an audio row (play button, loading spinner, seek bar, current and total time texts inside
 * a LinearLayout) and an HTML question view with a bottom shadow view. It also holds a collapsible
 * content layout, an answer ViewPager2 with its pager host, a FrameLayout container, a footer
 * LinearLayout, and number and intro texts. It declares no bindable variables, so it only holds
 * fifteen view references for callers to drive directly. Every static inflate and bind overload
 * routes to ViewDataBinding's helpers with this layout id and, unless one is given, the default
 * binding component.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.pellavia.yinji.R;
import com.pellavia.yinji.new_ui.question_bank.session.CollapsibleQuestionContentLayout;
import com.pellavia.yinji.new_ui.question_bank.session.NestedHorizontalPagerHost;
import com.pellavia.yinji.new_ui.question_bank.session.renderer.QuestionHtmlContentView;

public abstract class QuestionPageBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton playButton;

  @NonNull
  public final ProgressBar audioLoading;

  @NonNull
  public final ViewPager2 answerPager;

  @NonNull
  public final NestedHorizontalPagerHost pagerHost;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView currentTimeText;

  @NonNull
  public final TextView totalTimeText;

  @NonNull
  public final LinearLayout questionAudioGroup;

  @NonNull
  public final QuestionHtmlContentView questionContent;

  @NonNull
  public final View questionContentBottomShadow;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CollapsibleQuestionContentLayout collapsibleContent;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView questionNumber;

  @NonNull
  public final TextView questionIntro;

  /**
   * The parameter order differs from the field order: answerPager comes first, and questionIntro
   * precedes questionNumber with footerLayout last. Several parameters share a type (TextView,
   * LinearLayout), so swapped arguments compile but bind the wrong views.
   */
  protected QuestionPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 answerPager, NestedHorizontalPagerHost pagerHost, ProgressBar audioLoading,
      ImageButton playButton, SeekBar seekBar, TextView currentTimeText, TextView totalTimeText,
      LinearLayout questionAudioGroup, QuestionHtmlContentView questionContent,
      View questionContentBottomShadow,
      FrameLayout container, CollapsibleQuestionContentLayout collapsibleContent,
      TextView questionIntro, TextView questionNumber, LinearLayout footerLayout) {
    // Each parameter goes to the field of the same name, so reordering these assignments is
    // harmless. Reordering the parameter list is not, for the reason given above.
    super(_bindingComponent, _root, _localFieldCount);
    this.playButton = playButton;
    this.audioLoading = audioLoading;
    this.answerPager = answerPager;
    this.pagerHost = pagerHost;
    this.seekBar = seekBar;
    this.currentTimeText = currentTimeText;
    this.totalTimeText = totalTimeText;
    this.questionAudioGroup = questionAudioGroup;
    this.questionContent = questionContent;
    this.questionContentBottomShadow = questionContentBottomShadow;
    this.container = container;
    this.collapsibleContent = collapsibleContent;
    this.footerLayout = footerLayout;
    this.questionNumber = questionNumber;
    this.questionIntro = questionIntro;
  }

  @NonNull
  public static QuestionPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root is unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuestionPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuestionPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The library looks up a binding by layout id, so this id must stay the same across every
    // inflate overload and bind below.
    return ViewDataBinding.<QuestionPageBinding>inflateInternal(inflater, R.layout.item_question_bank_session_question_page, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static QuestionPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<QuestionPageBinding>inflateInternal(inflater, R.layout.item_question_bank_session_question_page, null, false, component);
  }

  /**
   * Uses DataBindingUtil's default component, so bind and the component-free inflate overloads
   * resolve bindings the same way.
   */
  public static QuestionPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuestionPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to come from this layout, and the library result is cast to
    // QuestionPageBinding.
    return (QuestionPageBinding)bind(component, view, R.layout.item_question_bank_session_question_page);
  }
}
