/*
 * Declares the typed view fields of the fragment_question_bank_paper_report data-binding layout
 * and the static factories that produce bindings for it. Each factory fills in a binding component
 * and delegates to ViewDataBinding, which inflates or binds the layout. Because this class is
 * abstract, the returned object is a subclass that passes the views up through the constructor.
 * Two fields hold bindings of included layouts rather than plain views.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pellavia.yinji.R;

public abstract class FragmentQuestionBankPaperReportBinding extends ViewDataBinding {
  /**
   * This is a binding object for an included layout, not a view; reach its children through its
   * own fields.
   */
  @NonNull
  public final ViewQuestionBankEmptyBinding includedTitleBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final IncludedEmptyStateBinding includedEmptyState;

  @NonNull
  public final LinearLayout reportContainer;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView accuracyText;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final TextView saveText;

  /**
   * _bindingComponent, _root and _localFieldCount go unchanged to ViewDataBinding. The remaining
   * parameters are assigned in order to the matching fields, so a subclass must pass the views in
   * exactly this sequence.
   */
  protected FragmentQuestionBankPaperReportBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewQuestionBankEmptyBinding includedTitleBar, ProgressBar progressBar,
      RecyclerView recyclerView, IncludedEmptyStateBinding includedEmptyState,
      LinearLayout reportContainer, ConstraintLayout contentLayout, TextView titleText,
      LinearLayout footerLayout, TextView scoreText, TextView timeText, TextView countText,
      TextView accuracyText, TextView rankText, ConstraintLayout emptyLayout, TextView shareText,
      TextView saveText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includedTitleBar = includedTitleBar;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.includedEmptyState = includedEmptyState;
    this.reportContainer = reportContainer;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.footerLayout = footerLayout;
    this.scoreText = scoreText;
    this.timeText = timeText;
    this.countText = countText;
    this.accuracyText = accuracyText;
    this.rankText = rankText;
    this.emptyLayout = emptyLayout;
    this.shareText = shareText;
    this.saveText = saveText;
  }

  /**
   * Uses the default component registered with DataBindingUtil, with no parent and no attach.
   */
  @NonNull
  public static FragmentQuestionBankPaperReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentQuestionBankPaperReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component filled in. That deprecated
    // overload and the component-only one are the two paths into inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQuestionBankPaperReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its resource id and returns it as this type. With
    // attachToRoot true the view is added to root, so root must be non-null then.
    return ViewDataBinding.<FragmentQuestionBankPaperReportBinding>inflateInternal(inflater, R.layout.fragment_question_bank_paper_report, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentQuestionBankPaperReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Delegates with a null parent and attach false, so the returned root has no layout params
    // from a parent.
    return ViewDataBinding.<FragmentQuestionBankPaperReportBinding>inflateInternal(inflater, R.layout.fragment_question_bank_paper_report, null, false, component);
  }

  /**
   * Meant for a view inflated from this layout. The default component is filled in before the
   * lookup.
   */
  public static FragmentQuestionBankPaperReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQuestionBankPaperReportBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The generic bind returns the base type and takes this layout's id to choose the binding, so
    // its result is cast back to this class.
    return (FragmentQuestionBankPaperReportBinding)bind(component, view, R.layout.fragment_question_bank_paper_report);
  }
}
