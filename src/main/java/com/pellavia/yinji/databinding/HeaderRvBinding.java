/*
 * Data binding for a layout with a ConstraintLayout root and four children with ids, which it
 * hands to its superclass. No variables or expressions are bound, so rebinding only resets a dirty
 * flag. invalidateAll sets the flag and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is set.
 */
package com.pellavia.yinji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pellavia.yinji.R;

public class HeaderRvBinding extends CourseServerFragmentBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludedViews = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The numbers are slots in the array that mapBindings returns. Slot 0 is the root, which is
    // why five slots are requested below.
    sViewsWithIds.put(R.id.header, 1);
    sViewsWithIds.put(R.id.line, 2);
    sViewsWithIds.put(R.id.close, 3);
    sViewsWithIds.put(R.id.rv, 4);
  }
  @NonNull
  private final ConstraintLayout rootLayout;

  public HeaderRvBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View rootLayout) {
    this(bindingComponent, rootLayout, ViewDataBinding.mapBindings(bindingComponent, rootLayout, 5, sIncludedViews, sViewsWithIds));
  }
  private HeaderRvBinding(DataBindingComponent bindingComponent, View rootLayout, Object[] bindings
      ) {
    // Slots are passed in the superclass's parameter order, not in slot order: close (3), header
    // (1), line (2), rv (4). The 0 means no observable fields are tracked, which matches
    // onFieldChange returning false.
    super(bindingComponent, rootLayout, 0
        ,(ImageView) bindings[3]
        ,(ConstraintLayout) bindings[1]
        ,(View) bindings[2]
        ,(RecyclerView) bindings[4]
        );
    this.rootLayout = (ConstraintLayout)bindings[0];
    // Drops the tag left on the root by inflation. setRootTag then records this binding on the
    // root so it can be found from the view.
    this.rootLayout.setTag(null);
    setRootTag(rootLayout);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * Reports success for any variable id and stores nothing.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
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
        this.dirtyFlags = 0;
    }
  }
  // dirty flag
  private  long dirtyFlags = 0xffffffffffffffffL;
}
