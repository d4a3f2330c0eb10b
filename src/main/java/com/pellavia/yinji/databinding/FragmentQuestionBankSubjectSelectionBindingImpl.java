/*
 * Maps the subject-selection layout into four slots and keeps one dirty-flag word so rebinds reach
 * its included empty layout. The private constructor casts slot 1 to the empty-state binding, 2 to
 * the ProgressBar and 3 to the RecyclerView, then registers the include, tags the root and
 * invalidates everything. Later invalidations, change notices and executions all go through
 * mDirtyFlags under the object lock.
 */
package com.pellavia.yinji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.pellavia.yinji.R;

/**
 * Binds fragment_question_bank_subject_selection.xml to QuestionBankSubjectSelectionBinding: each
 * view is found by its id, each included layout by its tag.
 */
public class FragmentQuestionBankSubjectSelectionBindingImpl extends QuestionBankSubjectSelectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: the root at 0, the empty layout included in the root at 1, and loading and
        // subjectSelectionList at 2 and 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"view_question_bank_empty"},
            new int[] {1},
            new int[] {R.layout.view_question_bank_empty});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading, 2);
        sViewsWithIds.put(R.id.subjectSelectionList, 3);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1;

    public FragmentQuestionBankSubjectSelectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentQuestionBankSubjectSelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ViewQuestionBankEmptyBinding) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]);
        // Registering emptyState as contained lets it execute and receive the lifecycle owner
        // together with this binding.
        setContainedBinding(this.emptyState);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Full-rebind bit; a notice from emptyState would add 0x1 instead.
            mDirtyFlags = 0x2L;
        }
        emptyState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while this binding's flags or the included binding's state are
            // still dirty.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (emptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is accepted, so callers get false for any id.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        emptyState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(emptyState);
    }
}
