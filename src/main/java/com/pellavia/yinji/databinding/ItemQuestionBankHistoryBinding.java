/*
 * Abstract binding for one entry in the question bank history list, holding the item layout's
 * arrow, labels and two ConstraintLayout Groups as final fields. It declares no bindable
 * properties, so these fields are its whole interface. The inflate overloads all reach
 * inflateInternal with R.layout.item_question_bank_history. The bind overloads reach the base
 * bind, and the default component is filled in when none is passed.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.pellavia.yinji.R;

public abstract class ItemQuestionBankHistoryBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ImageView historyArrow;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final TextView subtitleLabel;

  @NonNull
  public final TextView timeLabel;

  /**
   * historyDoingGroup and historyResultGroup are ConstraintLayout Groups. Setting a Group's
   * visibility applies it to every view the Group references, so the time part and the count part
   * each show or hide as a unit.
   */
  @NonNull
  public final Group historyDoingGroup;

  @NonNull
  public final TextView countLabel;

  @NonNull
  public final Group historyResultGroup;

  @NonNull
  public final TextView scoreLabel;

  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final TextView detailLabel;

  @NonNull
  public final TextView actionLabel;

  /**
   * Stores the views in argument order. A subclass passes them already located, and
   * _localFieldCount goes to the base class.
   */
  protected ItemQuestionBankHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView historyArrow, TextView titleLabel, TextView subtitleLabel,
      TextView timeLabel, Group historyDoingGroup, TextView countLabel, Group historyResultGroup,
      TextView scoreLabel, TextView statusLabel, TextView detailLabel, TextView actionLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.historyArrow = historyArrow;
    this.titleLabel = titleLabel;
    this.subtitleLabel = subtitleLabel;
    this.timeLabel = timeLabel;
    this.historyDoingGroup = historyDoingGroup;
    this.countLabel = countLabel;
    this.historyResultGroup = historyResultGroup;
    this.scoreLabel = scoreLabel;
    this.statusLabel = statusLabel;
    this.detailLabel = detailLabel;
    this.actionLabel = actionLabel;
  }

  /**
   * Inflates detached, with no parent, under the default component.
   */
  @NonNull
  public static ItemQuestionBankHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing a parent with attachToRoot false gives the item the parent's layout params without
   * adding it. With true, the item is added to root.
   */
  @NonNull
  public static ItemQuestionBankHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemQuestionBankHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<ItemQuestionBankHistoryBinding>inflateInternal(inflater, R.layout.item_question_bank_history, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attaching, under the caller's component.
   */
  @NonNull
  @Deprecated
  public static ItemQuestionBankHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<ItemQuestionBankHistoryBinding>inflateInternal(inflater, R.layout.item_question_bank_history, null, false, component);
  }

  /**
   * Binds a view already inflated from item_question_bank_history; the cast assumes the view came
   * from that layout.
   */
  public static ItemQuestionBankHistoryBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemQuestionBankHistoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemQuestionBankHistoryBinding)bind(component, view, R.layout.item_question_bank_history);
  }
}
