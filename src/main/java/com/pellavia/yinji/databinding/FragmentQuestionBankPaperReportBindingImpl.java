/*
 * Concrete data binding for the question bank paper report fragment. The static block maps the
 * layout into 17 slots: slot 0 is the root, slot 1 the content layout, slots 2 and 3 two included
 * layouts, and slots 4 to 16 the views with ids. The constructor passes those slots to the parent
 * class's fields. The binding has no expressions of its own, so a rebind only clears dirty flags
 * and runs the two included bindings, while changes reported by those bindings mark this one
 * dirty.
 */
package com.pellavia.yinji.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentQuestionBankPaperReportBindingImpl extends FragmentQuestionBankPaperReportBinding {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the 17 slots. Each setIncludes entry names the slot whose view contains an
        // include and the slot that receives its binding: the include under the root (slot 0) is
        // stored in slot 3, and the one under slot 1 in slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, 
            new String[] {"view_question_bank_empty"},
            new int[] {3},
            new int[] {com.pellavia.yinji.R.layout.view_question_bank_empty});
        sIncludes.setIncludes(1, 
            new String[] {"item_question_bank_section_header"},
            new int[] {2},
            new int[] {com.pellavia.yinji.R.layout.item_question_bank_section_header});
        // Maps each view id to its slot index, 4 through 16, so mapBindings stores those views
        // where the constructor reads them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pellavia.yinji.R.id.report_summary, 4);
        sViewsWithIds.put(com.pellavia.yinji.R.id.report_paper_name, 5);
        sViewsWithIds.put(com.pellavia.yinji.R.id.report_score_label, 6);
        sViewsWithIds.put(com.pellavia.yinji.R.id.report_score, 7);
        sViewsWithIds.put(com.pellavia.yinji.R.id.report_total_score, 8);
        sViewsWithIds.put(com.pellavia.yinji.R.id.report_metrics, 9);
        sViewsWithIds.put(com.pellavia.yinji.R.id.report_objective_score, 10);
        sViewsWithIds.put(com.pellavia.yinji.R.id.report_subjective_score, 11);
        sViewsWithIds.put(com.pellavia.yinji.R.id.report_duration, 12);
        sViewsWithIds.put(com.pellavia.yinji.R.id.report_answer_legend, 13);
        sViewsWithIds.put(com.pellavia.yinji.R.id.report_answer_card, 14);
        sViewsWithIds.put(com.pellavia.yinji.R.id.view_all_explanations, 15);
        sViewsWithIds.put(com.pellavia.yinji.R.id.loading, 16);
    }

    public FragmentQuestionBankPaperReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and fills an array of 17 views and include
        // bindings, which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentQuestionBankPaperReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (com.pellavia.yinji.databinding.ViewQuestionBankEmptyBinding) bindings[3]
            , (android.widget.ProgressBar) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (com.pellavia.yinji.databinding.IncludedEmptyStateBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            );
        // setContainedBinding registers each include with this binding as its container.
        setContainedBinding(this.includedTitleBar);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // mapBindings located these views through their tags. Clearing the tags here leaves them
        // free, and setRootTag below records this binding on the root.
        this.mboundView0.setTag(null);
        setContainedBinding(this.includedEmptyState);
        this.contentLayout.setTag(null);
        setRootTag(root);
        // mDirtyFlags was set to all ones by its initializer; invalidateAll narrows it to the
        // full-rebind bit and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        includedEmptyState.invalidateAll();
        includedTitleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own flags are checked under the lock. The includes are asked afterwards,
        // outside it, and a pending include also counts as pending here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedEmptyState.hasPendingBindings()) {
            return true;
        }
        if (includedTitleBar.hasPendingBindings()) {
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
        includedEmptyState.setLifecycleOwner(lifecycleOwner);
        includedTitleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the empty-state include and 1 is the ViewQuestionBankEmptyBinding,
        // matching the field count 2 given to the parent constructor. Any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedEmptyStateBinding((com.pellavia.yinji.databinding.IncludedEmptyStateBinding) object, fieldId);
            case 1 :
                return onChangeEmptyBinding((com.pellavia.yinji.databinding.ViewQuestionBankEmptyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludedEmptyStateBinding(com.pellavia.yinji.databinding.IncludedEmptyStateBinding IncludedEmptyStateBinding, int fieldId) {
        // Field id 0 stands for a change of all properties.
        if (fieldId == 0) {
            synchronized(this) {
                    // Setting the bit marks this binding dirty, and returning true tells the
                    // caller that a rebind is needed.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyBinding(com.pellavia.yinji.databinding.ViewQuestionBankEmptyBinding EmptyBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the includes run, so a change that arrives while they
            // execute sets a bit again and is picked up on the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includedEmptyState);
        executeBindingsOn(includedTitleBar);
    }
    // Bit 0x1: includedEmptyState changed, bit 0x2: includedTitleBar changed, bit 0x4: full rebind.
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
