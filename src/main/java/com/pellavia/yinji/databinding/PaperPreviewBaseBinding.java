/*
 * Typed handle for fragment_question_bank_paper_preview. It holds the paper summary views (title,
 * subject, status, score, answer count, difficulty), the parts RecyclerView inside a
 * NestedScrollView, the material entry row, a loading ProgressBar and the action bar with its
 * history and primary actions. The empty state is held as a nested ViewQuestionBankEmptyBinding
 * rather than as a plain view. All inflate and bind calls reduce to the deprecated overloads,
 * which pass the layout id and a component to ViewDataBinding.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pellavia.yinji.R;

/**
 * Data-binding holder for R.layout.fragment_question_bank_paper_preview: the paper's summary, its parts list, the material entry and the action bar, with an included empty state.
 */
public abstract class PaperPreviewBaseBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actionBar;

  /**
   * This is the binding of an included layout, not a View; reach its views through the nested
   * binding.
   */
  @NonNull
  public final ViewQuestionBankEmptyBinding emptyState;

  @NonNull
  public final ImageButton historyAction;

  @NonNull
  public final ProgressBar loading;

  /**
   * The metric TextViews from difficultyValue through subjectName are separate fields, so each one
   * is updated independently.
   */
  @NonNull
  public final TextView difficultyValue;

  @NonNull
  public final ImageView paperMaterialArrow;

  @NonNull
  public final TextView paperMaterialCount;

  /**
   * The material entry is a ConstraintLayout that holds paperMaterialIcon, paperMaterialTitle,
   * paperMaterialCount and paperMaterialArrow; whether it is clickable as a whole depends on the
   * layout, not on this class.
   */
  @NonNull
  public final ConstraintLayout paperMaterialEntry;

  @NonNull
  public final ImageView paperMaterialIcon;

  @NonNull
  public final TextView paperMaterialTitle;

  @NonNull
  public final LinearLayout paperMetrics;

  @NonNull
  public final TextView paperTitle;

  @NonNull
  public final TextView answerCount;

  @NonNull
  public final TextView scoreValue;

  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final TextView subjectName;

  /**
   * The parts list needs an adapter and a layout manager set by the caller, because this binding
   * only stores the reference.
   */
  @NonNull
  public final RecyclerView partsList;

  /**
   * Scrollable container for the preview body; the loading and emptyState views are separate
   * fields, so the caller decides which one is visible.
   */
  @NonNull
  public final NestedScrollView previewContent;

  @NonNull
  public final TextView primaryAction;

  /**
   * The parameter order is fixed and must match the order in which a subclass passes the mapped
   * views; moving two parameters of the same type, such as two TextViews, would compile but bind
   * the wrong views.
   */
  protected PaperPreviewBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout actionBar,
      ViewQuestionBankEmptyBinding emptyState,
      ImageButton historyAction,
      ProgressBar loading,
      TextView difficultyValue,
      ImageView paperMaterialArrow,
      TextView paperMaterialCount,
      ConstraintLayout paperMaterialEntry,
      ImageView paperMaterialIcon,
      TextView paperMaterialTitle,
      LinearLayout paperMetrics,
      TextView paperTitle,
      TextView answerCount,
      TextView scoreValue,
      TextView statusLabel,
      TextView subjectName,
      RecyclerView partsList,
      NestedScrollView previewContent,
      TextView primaryAction) {
    // _localFieldCount tells ViewDataBinding how many observable fields this binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.emptyState = emptyState;
    this.historyAction = historyAction;
    this.loading = loading;
    this.difficultyValue = difficultyValue;
    this.paperMaterialArrow = paperMaterialArrow;
    this.paperMaterialCount = paperMaterialCount;
    this.paperMaterialEntry = paperMaterialEntry;
    this.paperMaterialIcon = paperMaterialIcon;
    this.paperMaterialTitle = paperMaterialTitle;
    this.paperMetrics = paperMetrics;
    this.paperTitle = paperTitle;
    this.answerCount = answerCount;
    this.scoreValue = scoreValue;
    this.statusLabel = statusLabel;
    this.subjectName = subjectName;
    this.partsList = partsList;
    this.previewContent = previewContent;
    this.primaryAction = primaryAction;
  }

  @NonNull
  public static PaperPreviewBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in DataBindingUtil's default component before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaperPreviewBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the preview layout under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<PaperPreviewBaseBinding>inflateInternal(inflater, R.layout.fragment_question_bank_paper_preview, root, attachToRoot, component);
  }

  @NonNull
  public static PaperPreviewBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaperPreviewBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attachment; the caller places the root, for example by returning it from a
    // fragment's view creation.
    return ViewDataBinding.<PaperPreviewBaseBinding>inflateInternal(inflater, R.layout.fragment_question_bank_paper_preview, null, false, component);
  }

  public static PaperPreviewBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PaperPreviewBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding created for the view, and the result is cast to this base
    // type.
    return (PaperPreviewBaseBinding)bind(component, view, R.layout.fragment_question_bank_paper_preview);
  }
}
