/*
 * Binds a layout whose root ConstraintLayout includes an empty-state layout and holds a name
 * TextView, a RecyclerView and a ProgressBar. The views are kept in
 * FragmentQuestionBankPaperMaterialBinding fields. The only bound work is managing the included
 * ViewQuestionBankEmptyBinding. Invalidation, pending checks, the lifecycle owner and each rebind
 * pass are all forwarded to it, and the binding itself declares no variables.
 */
package com.pellavia.yinji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.pellavia.yinji.R;

public class MaterialPaperListBinding extends FragmentQuestionBankPaperMaterialBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final ConstraintLayout mboundView0;

  static {
    // Five slots in all. The root in slot 0 includes view_question_bank_empty, which mapBindings
    // places in slot 1 as a nested binding.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, 
        new String[] {"view_question_bank_empty"},
        new int[] {1},
        new int[] {R.layout.view_question_bank_empty});
    // The name, list and loading views are found by id and go to slots 2, 3 and 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.material_paper_name, 2);
    sViewsWithIds.put(R.id.material_list, 3);
    sViewsWithIds.put(R.id.loading, 4);
  }

  private long mDirtyFlags = -1L;

  public MaterialPaperListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private MaterialPaperListBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field: slot 0 tracks emptyState, which is how its changes reach onFieldChange.
    super(bindingComponent, root, 1
        , (com.pellavia.yinji.databinding.ViewQuestionBankEmptyBinding) bindings[1]
        , (android.widget.ProgressBar) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    // Registers emptyState as a contained binding, so it shares this binding's lifecycle owner and
    // rebind pass.
    setContainedBinding(this.emptyState);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-rebind bit. 0x1 is set only when emptyState reports a change.
        mDirtyFlags = 0x2L;
    }
    // The included binding is invalidated as well, so its views are refreshed in the same pass as
    // this one.
    emptyState.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // A rebind pending in the included layout counts as pending here too, so anything waiting on
    // this binding also waits for it.
    if (emptyState.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables are declared. Every id is reported as set and nothing is stored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwards the owner so the included layout observes with the same lifecycle as this one.
    emptyState.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is emptyState. Any other id is ignored.
        return onEmptyStateChanged((com.pellavia.yinji.databinding.ViewQuestionBankEmptyBinding) object, fieldId);
    }
    return false;
  }
  private boolean onEmptyStateChanged(ViewQuestionBankEmptyBinding EmptyState, int fieldId) {
    switch (fieldId) {
      // Only field id 0 sets bit 0x1 and returns true, which makes the library request a rebind.
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Nothing in this layout is bound directly, so clearing the mask is enough before running
        // the included binding's pending work.
        mDirtyFlags = 0;
    }
    // Runs emptyState's own pending bindings now rather than waiting for its separate frame
    // callback.
    executeBindingsOn(emptyState);
  }
}
