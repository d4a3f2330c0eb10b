/*
 * Concrete data binding for the paper preview layout, built on PaperPreviewBaseBinding. The static
 * tables tell mapBindings where to put each view in a 20-slot array. Slot 0 is the root, slot 1 is
 * the included view_question_bank_empty binding, and slots 2 to 19 hold the views with ids. The
 * private constructor passes those slots to the base class. mDirtyFlags, guarded by this, records
 * pending work; invalidateAll, onChangeEmptyState and executeBindings change it. The only binding
 * work carried out is passed on to the included emptyState binding.
 */
package com.pellavia.yinji.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pellavia.yinji.R;

public class PaperPreviewBinding extends PaperPreviewBaseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 20 is the total slot count. setIncludes(0, ...) places the include inside slot 0, the
        // root, names it view_question_bank_empty, stores its binding at slot 1 and gives its
        // layout id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0, 
            new String[] {"view_question_bank_empty"},
            new int[] {1},
            new int[] {com.pellavia.yinji.R.layout.view_question_bank_empty});
        // Each id maps to the slot its view is stored in. For example, R.id.loading goes to slot
        // 19, which the constructor casts to ProgressBar.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.preview_content, 2);
        sViewsWithIds.put(R.id.paper_subject, 3);
        sViewsWithIds.put(R.id.paper_name, 4);
        sViewsWithIds.put(R.id.paper_status, 5);
        sViewsWithIds.put(R.id.paper_metrics, 6);
        sViewsWithIds.put(R.id.paper_question_count, 7);
        sViewsWithIds.put(R.id.paper_score, 8);
        sViewsWithIds.put(R.id.paper_difficulty, 9);
        sViewsWithIds.put(R.id.paper_material_entry, 10);
        sViewsWithIds.put(R.id.paper_material_icon, 11);
        sViewsWithIds.put(R.id.paper_material_title, 12);
        sViewsWithIds.put(R.id.paper_material_count, 13);
        sViewsWithIds.put(R.id.paper_material_arrow, 14);
        sViewsWithIds.put(R.id.part_list, 15);
        sViewsWithIds.put(R.id.action_bar, 16);
        sViewsWithIds.put(R.id.history_action, 17);
        sViewsWithIds.put(R.id.primary_action, 18);
        sViewsWithIds.put(R.id.loading, 19);
    }
    // all bits set until the first binding pass
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public PaperPreviewBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills all 20 slots before the private constructor reads
        // them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private PaperPreviewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; the single one is emptyState, handled as
        // local field id 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[16]
            , (com.pellavia.yinji.databinding.ViewQuestionBankEmptyBinding) bindings[1]
            , (android.widget.ImageButton) bindings[17]
            , (android.widget.ProgressBar) bindings[19]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (android.widget.TextView) bindings[18]
            );
        // Registers emptyState as a binding contained in this one.
        setContainedBinding(this.emptyState);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared once mapping is done, and setRootTag then stores this binding
        // on root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces every earlier bit, including the initial
                // -1, with the single 0x2 bit. hasPendingBindings only tests for non-zero.
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated as well, so a full refresh reaches its views too.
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
        // Pending work in emptyState counts as pending here even when this binding's own flags are
        // zero.
        if (emptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included binding observes with the same lifecycle owner.
        emptyState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is emptyState; any other id reports no change.
                return onChangeEmptyState((com.pellavia.yinji.databinding.ViewQuestionBankEmptyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyState(com.pellavia.yinji.databinding.ViewQuestionBankEmptyBinding EmptyState, int fieldId) {
        // field id 0 stands for "all properties changed"
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets the 0x1 bit and returns true, which tells the base class the change
                    // needs a rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before binding, so a change arriving during the pass sets them
            // again and is not lost.
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work; nothing else is bound in this pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(emptyState);
    }
}
