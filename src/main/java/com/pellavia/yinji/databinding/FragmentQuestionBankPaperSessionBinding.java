/*
 * Holds typed references to the views of the paper-session layout and creates instances by
 * inflating or binding that layout. The static inflate and bind methods hand the layout id to
 * ViewDataBinding, which builds the concrete subclass and calls the protected constructor with the
 * mapped views. The fields are final and set once there, so a holder always points at the views of
 * one inflated tree.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.pellavia.yinji.R;

/**
 * Data-binding holder for R.layout.fragment_question_bank_paper_session: the question pager of an answering session with its progress, save state, paging and bookmark buttons, and an included empty state.
 */
public abstract class FragmentQuestionBankPaperSessionBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton answerCardButton;

  @NonNull
  public final ImageButton bookmarkButton;

  /**
   * Binding of the included empty layout rather than a view; the concrete subclass registers it as
   * contained, so it rebinds and gets the lifecycle owner along with this one.
   */
  @NonNull
  public final ViewQuestionBankEmptyBinding emptyState;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView nextButton;

  @NonNull
  public final ImageButton previousButton;

  @NonNull
  public final ViewPager2 questionPager;

  @NonNull
  public final LinearLayout sessionActions;

  @NonNull
  public final LinearLayout sessionMeta;

  @NonNull
  public final TextView sessionPart;

  @NonNull
  public final ProgressBar sessionProgressBar;

  @NonNull
  public final TextView sessionProgressText;

  @NonNull
  public final TextView sessionSaveRetry;

  @NonNull
  public final LinearLayout sessionSaveRow;

  @NonNull
  public final TextView sessionSaveText;

  /**
   * Parameters arrive in the order the subclass casts its mapped slots; several share a type, such
   * as the five TextViews, so a swapped argument would still compile but point a field at the
   * wrong view.
   */
  protected FragmentQuestionBankPaperSessionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton answerCardButton,
      ImageButton bookmarkButton,
      ViewQuestionBankEmptyBinding emptyState,
      ProgressBar loading,
      TextView nextButton,
      ImageButton previousButton,
      ViewPager2 questionPager,
      LinearLayout sessionActions,
      LinearLayout sessionMeta,
      TextView sessionPart,
      ProgressBar sessionProgressBar,
      TextView sessionProgressText,
      TextView sessionSaveRetry,
      LinearLayout sessionSaveRow,
      TextView sessionSaveText) {
    // The local field count sizes the base class's table of observed fields; the subclass passes 1
    // for the included empty state.
    super(_bindingComponent, _root, _localFieldCount);
    this.answerCardButton = answerCardButton;
    this.bookmarkButton = bookmarkButton;
    this.emptyState = emptyState;
    this.loading = loading;
    this.nextButton = nextButton;
    this.previousButton = previousButton;
    this.questionPager = questionPager;
    this.sessionActions = sessionActions;
    this.sessionMeta = sessionMeta;
    this.sessionPart = sessionPart;
    this.sessionProgressBar = sessionProgressBar;
    this.sessionProgressText = sessionProgressText;
    this.sessionSaveRetry = sessionSaveRetry;
    this.sessionSaveRow = sessionSaveRow;
    this.sessionSaveText = sessionSaveText;
  }

  @NonNull
  public static FragmentQuestionBankPaperSessionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default binding component, which may be null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQuestionBankPaperSessionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentQuestionBankPaperSessionBinding>inflateInternal(inflater, R.layout.fragment_question_bank_paper_session, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentQuestionBankPaperSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQuestionBankPaperSessionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the view comes back detached and the caller must
    // add it to a container.
    return ViewDataBinding.<FragmentQuestionBankPaperSessionBinding>inflateInternal(inflater, R.layout.fragment_question_bank_paper_session, null, false, component);
  }

  public static FragmentQuestionBankPaperSessionBinding bind(@NonNull View view) {
    // The view must be the root of fragment_question_bank_paper_session, because bind looks the
    // binding up by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQuestionBankPaperSessionBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentQuestionBankPaperSessionBinding)bind(component, view, R.layout.fragment_question_bank_paper_session);
  }
}
