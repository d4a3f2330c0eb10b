/*
 * Data binding for a ConstraintLayout item with an icon and two text views, which it hands to its
 * superclass. No variables are bound, so its only state is a dirty flag: invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reads it.
 */
package com.pellavia.yinji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pellavia.yinji.R;

public class TitleDescBinding extends AdditionalBenefitItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludedViews = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The values are indexes into the array from mapBindings below. Index 0 is the root, hence
    // four slots for three children.
    sViewsWithIds.put(R.id.ivIconTitle, 1);
    sViewsWithIds.put(R.id.tvTitle, 2);
    sViewsWithIds.put(R.id.tvDes, 3);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  public TitleDescBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View rootLayout) {
    this(bindingComponent, rootLayout, ViewDataBinding.mapBindings(bindingComponent, rootLayout, 4, sIncludedViews, sViewsWithIds));
  }

  private TitleDescBinding(DataBindingComponent bindingComponent, View rootLayout, Object[] bindings) {
    // The superclass receives slot 1, then slot 3 (tvDes), then slot 2 (tvTitle). The order must
    // follow the superclass constructor's parameters, not the slot numbers.
    super(bindingComponent, rootLayout, 0,
        (ImageView) bindings[1],
        (TextView) bindings[3],
        (TextView) bindings[2]
    );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(rootLayout);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x1L sets the single flag bit. requestRebind then schedules executeBindings, which resets
      // it to 0.
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  /**
   * Reports success for any variable id without storing the value.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }

  /**
   * This initializer runs after the superclass constructor returns, setting every bit. The
   * constructor's invalidateAll then narrows it to one bit, and it stays non-zero until
   * executeBindings runs.
   */
  private long dirtyFlags = 0xffffffffffffffffL;
}
