/*
 * Declares the view fields of the question bank home layout for the data binding library. The
 * class is abstract, so instances come from ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind, which create the binding for R.layout.fragment_question_bank_home and fill
 * these fields through the protected constructor. Each overload without a component argument
 * forwards DataBindingUtil.getDefaultComponent() to one that takes it, so every path ends in one
 * of those two library calls. moduleEmptyState, emptyState and includeEmpty are nested binding
 * objects rather than plain views.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pellavia.yinji.R;

public abstract class FragmentQuestionBankHomeBinding extends ViewDataBinding {
  /**
   * moduleEmptyState and emptyState share the type ViewQuestionBankEmptyBinding, so only the field
   * name tells them apart.
   */
  @NonNull
  public final ViewQuestionBankEmptyBinding moduleEmptyState;

  @NonNull
  public final RecyclerView questionList;

  @NonNull
  public final LinearLayout categoryLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final IncludedEmptyStateBinding includeEmpty;

  @NonNull
  public final TextView countText;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final View thirdDivider;

  @NonNull
  public final ViewQuestionBankEmptyBinding emptyState;

  @NonNull
  public final ConstraintLayout subjectEntry;

  @NonNull
  public final TextView practiceText;

  @NonNull
  public final ImageView headerBack;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final LinearLayout subjectContent;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final View loadingScrim;

  /**
   * The parameter order differs from the field declaration order. A subclass must pass views in
   * this constructor order. Many neighbouring parameters share a type (LinearLayout, TextView,
   * View), so a swapped argument would still compile and bind the wrong view. _localFieldCount
   * goes to ViewDataBinding unchanged.
   */
  protected FragmentQuestionBankHomeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewQuestionBankEmptyBinding moduleEmptyState,
      LinearLayout categoryLayout, ImageView headerBack, View divider,
      LinearLayout progressLayout, TextView countText, TextView practiceText,
      ProgressBar loading, View loadingScrim, ViewQuestionBankEmptyBinding emptyState,
      RecyclerView questionList, LinearLayout footerLayout, SmartRefreshLayout refreshLayout,
      IncludedEmptyStateBinding includeEmpty, TextView moreText, LinearLayout subjectContent,
      View thirdDivider, ConstraintLayout subjectEntry, TextView titleText,
      ImageView bannerImage, TextView subtitleText, LinearLayout emptyLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.moduleEmptyState = moduleEmptyState;
    this.categoryLayout = categoryLayout;
    this.headerBack = headerBack;
    this.divider = divider;
    this.progressLayout = progressLayout;
    this.countText = countText;
    this.practiceText = practiceText;
    this.loading = loading;
    this.loadingScrim = loadingScrim;
    this.emptyState = emptyState;
    this.questionList = questionList;
    this.footerLayout = footerLayout;
    this.refreshLayout = refreshLayout;
    this.includeEmpty = includeEmpty;
    this.moreText = moreText;
    this.subjectContent = subjectContent;
    this.thirdDivider = thirdDivider;
    this.subjectEntry = subjectEntry;
    this.titleText = titleText;
    this.bannerImage = bannerImage;
    this.subtitleText = subtitleText;
    this.emptyLayout = emptyLayout;
  }

  @NonNull
  public static FragmentQuestionBankHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the two-argument component overload, which inflates with a null parent and
    // without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentQuestionBankHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component. attachToRoot is handed on to inflateInternal rather than
    // handled by adding the view here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQuestionBankHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells inflateInternal which layout to inflate. The type argument only fixes
    // the declared return type.
    return ViewDataBinding.<FragmentQuestionBankHomeBinding>inflateInternal(inflater, R.layout.fragment_question_bank_home, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentQuestionBankHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above with no parent and attachToRoot false, so no parent layout params
    // are applied to the root.
    return ViewDataBinding.<FragmentQuestionBankHomeBinding>inflateInternal(inflater, R.layout.fragment_question_bank_home, null, false, component);
  }

  /**
   * Binds a view that was already inflated from fragment_question_bank_home, using the default
   * component.
   */
  public static FragmentQuestionBankHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQuestionBankHomeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, so the cast narrows it. The view must come from
    // this layout for the cast to hold.
    return (FragmentQuestionBankHomeBinding)bind(component, view, R.layout.fragment_question_bank_home);
  }
}
