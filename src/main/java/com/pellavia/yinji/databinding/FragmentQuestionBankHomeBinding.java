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

/**
 * Data-binding holder for R.layout.fragment_question_bank_home. The subclass supplies every view,
 * including three nested bindings for included layouts.
 */
public abstract class FragmentQuestionBankHomeBinding extends ViewDataBinding {
  @NonNull
  public final ViewQuestionBankEmptyBinding includeBottom;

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
  public final ViewQuestionBankEmptyBinding includeTop;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView practiceText;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final LinearLayout searchLayout;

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
  public final ProgressBar loadingProgress;

  @NonNull
  public final View secondDivider;

  /**
   * Parameters follow a different order from the field declarations. Many share a type: five
   * LinearLayouts, five TextViews, three Views and two ViewQuestionBankEmptyBindings. Arguments
   * swapped within a type still compile but bind the wrong view, so callers must keep this order.
   */
  protected FragmentQuestionBankHomeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewQuestionBankEmptyBinding includeBottom,
      LinearLayout categoryLayout, ImageView arrowImage, View divider,
      LinearLayout progressLayout, TextView countText, TextView practiceText,
      ProgressBar loadingProgress, View secondDivider, ViewQuestionBankEmptyBinding includeTop,
      RecyclerView questionList, LinearLayout footerLayout, SmartRefreshLayout refreshLayout,
      IncludedEmptyStateBinding includeEmpty, TextView moreText, LinearLayout searchLayout,
      View thirdDivider, ConstraintLayout contentLayout, TextView titleText,
      ImageView bannerImage, TextView subtitleText, LinearLayout emptyLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeBottom = includeBottom;
    this.categoryLayout = categoryLayout;
    this.arrowImage = arrowImage;
    this.divider = divider;
    this.progressLayout = progressLayout;
    this.countText = countText;
    this.practiceText = practiceText;
    this.loadingProgress = loadingProgress;
    this.secondDivider = secondDivider;
    this.includeTop = includeTop;
    this.questionList = questionList;
    this.footerLayout = footerLayout;
    this.refreshLayout = refreshLayout;
    this.includeEmpty = includeEmpty;
    this.moreText = moreText;
    this.searchLayout = searchLayout;
    this.thirdDivider = thirdDivider;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.bannerImage = bannerImage;
    this.subtitleText = subtitleText;
    this.emptyLayout = emptyLayout;
  }

  @NonNull
  public static FragmentQuestionBankHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Non-deprecated overloads use DataBindingUtil's default component rather than taking one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentQuestionBankHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQuestionBankHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentQuestionBankHomeBinding>inflateInternal(inflater, R.layout.fragment_question_bank_home, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentQuestionBankHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return ViewDataBinding.<FragmentQuestionBankHomeBinding>inflateInternal(inflater, R.layout.fragment_question_bank_home, null, false, component);
  }

  public static FragmentQuestionBankHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQuestionBankHomeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Leaves the layout check to the base class and casts the result to this type.
    return (FragmentQuestionBankHomeBinding)bind(component, view, R.layout.fragment_question_bank_home);
  }
}
