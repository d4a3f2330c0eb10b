/*
 * Holds typed references to the views of the wrong-book detail layout and creates instances by
 * inflating or binding that layout. Every static factory funnels into ViewDataBinding with
 * R.layout.fragment_question_bank_wrong_book_detail, which builds the concrete subclass and fills
 * the final fields through the protected constructor. The holder has no variables or bindable
 * properties, only view references and the included empty-state binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.pellavia.yinji.R;

/**
 * Data-binding holder for R.layout.fragment_question_bank_wrong_book_detail: the wrong-book review pager with its progress, paging buttons and an included empty state.
 */
public abstract class FragmentQuestionBankWrongBookDetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout detailContent;

  /**
   * A nested binding for the included empty layout, not a view; its root view is reached through
   * that binding.
   */
  @NonNull
  public final ViewQuestionBankEmptyBinding emptyState;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView nextButton;

  @NonNull
  public final ImageButton reportButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageButton previousButton;

  @NonNull
  public final LinearLayout reviewActions;

  @NonNull
  public final LinearLayout reviewMeta;

  @NonNull
  public final ViewPager2 reviewPager;

  @NonNull
  public final TextView reviewPart;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Parameters are positional: nextButton, titleText, reviewPart and progressText are all
   * TextViews, and loading and progressBar are both ProgressBars, so swapping two of them still
   * compiles but binds each field to the other view.
   */
  protected FragmentQuestionBankWrongBookDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout detailContent,
      ViewQuestionBankEmptyBinding emptyState,
      ProgressBar loading,
      TextView nextButton,
      ImageButton reportButton,
      TextView titleText,
      ImageButton previousButton,
      LinearLayout reviewActions,
      LinearLayout reviewMeta,
      ViewPager2 reviewPager,
      TextView reviewPart,
      TextView progressText,
      ProgressBar progressBar) {
    // Passes the local field count through to the base class, which sizes its table of observed
    // fields with it.
    super(_bindingComponent, _root, _localFieldCount);
    this.detailContent = detailContent;
    this.emptyState = emptyState;
    this.loading = loading;
    this.nextButton = nextButton;
    this.reportButton = reportButton;
    this.titleText = titleText;
    this.previousButton = previousButton;
    this.reviewActions = reviewActions;
    this.reviewMeta = reviewMeta;
    this.reviewPager = reviewPager;
    this.reviewPart = reviewPart;
    this.progressText = progressText;
    this.progressBar = progressBar;
  }

  @NonNull
  public static FragmentQuestionBankWrongBookDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component; the four-argument overload is deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQuestionBankWrongBookDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentQuestionBankWrongBookDetailBinding>inflateInternal(inflater, R.layout.fragment_question_bank_wrong_book_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentQuestionBankWrongBookDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQuestionBankWrongBookDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller adds the returned root to a
    // container.
    return ViewDataBinding.<FragmentQuestionBankWrongBookDetailBinding>inflateInternal(inflater, R.layout.fragment_question_bank_wrong_book_detail, null, false, component);
  }

  public static FragmentQuestionBankWrongBookDetailBinding bind(@NonNull View view) {
    // The view must be the root of the wrong-book detail layout, because the lookup goes by that
    // layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQuestionBankWrongBookDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind returning the binding built for this layout id.
    return (FragmentQuestionBankWrongBookDetailBinding)bind(component, view, R.layout.fragment_question_bank_wrong_book_detail);
  }
}
