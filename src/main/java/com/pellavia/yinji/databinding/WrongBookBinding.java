/*
 * Data binding implementation for the wrong-book item. mapBindings walks the root into four slots:
 * slot 0 is the root ConstraintLayout found by tag, and slots 1 to 3 are found by the ids below.
 * The private constructor passes slots 3, 2 and 1, in that order, to the superclass. No variables
 * or observed fields exist, so invalidation only sets a dirty flag and a binding pass only clears
 * it.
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

public class WrongBookBinding extends QuestionBankWrongBookItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.wrong_book_paper_name, 1);
    sViewsWithIds.put(R.id.wrong_book_count, 2);
    sViewsWithIds.put(R.id.wrong_book_arrow, 3);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  // non-zero while a rebind is pending
  private long mDirtyFlags = -1L;

  public WrongBookBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private WrongBookBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 is the observed local field count, which is why onFieldChange can return false for
    // everything.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag that mapBindings used to find this view.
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // True for any id without storing anything.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
