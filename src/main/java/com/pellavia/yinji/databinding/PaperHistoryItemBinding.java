/*
 * Concrete binding for the question bank history row. It maps eleven views found by id onto the
 * ItemQuestionBankHistoryBinding fields and keeps the root ConstraintLayout. It declares no
 * variables and observes no fields. Its rebind cycle therefore writes to no view: invalidateAll
 * sets a bit and executeBindings clears it.
 */
package com.pellavia.yinji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pellavia.yinji.R;

public class PaperHistoryItemBinding extends ItemQuestionBankHistoryBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final ConstraintLayout mboundView0;

  static {
    sIncludes = null;
    // Ids map to slots 1 to 11. Slot 0 is the root, so mapBindings is asked for 12 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.history_paper_name, 1);
    sViewsWithIds.put(R.id.history_status, 2);
    sViewsWithIds.put(R.id.history_time, 3);
    sViewsWithIds.put(R.id.history_result_group, 4);
    sViewsWithIds.put(R.id.history_score, 5);
    sViewsWithIds.put(R.id.history_total_score, 6);
    sViewsWithIds.put(R.id.history_detail, 7);
    sViewsWithIds.put(R.id.history_doing_group, 8);
    sViewsWithIds.put(R.id.history_doing_duration, 9);
    sViewsWithIds.put(R.id.history_continue, 10);
    sViewsWithIds.put(R.id.history_arrow, 11);
  }

  /**
   * Only bit 0x1 is ever set, by invalidateAll. The initial -1 lasts until the constructor calls
   * it.
   */
  private long mDirtyFlags = -1L;

  public PaperHistoryItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private PaperHistoryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields. The casts reorder slots into the superclass parameter order; for example,
    // the arrow ImageView in slot 11 is passed first.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[11]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[9]
        , (androidx.constraintlayout.widget.Group) bindings[8]
        , (android.widget.TextView) bindings[1]
        , (androidx.constraintlayout.widget.Group) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[6]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's binding tag. setRootTag then stores this binding on the root so
    // DataBindingUtil can find it from the view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True only between invalidateAll and the next executeBindings.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Reports any id as set, although nothing is stored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the mask is the whole pass, since there is no expression to evaluate.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
