/*
 * Maps the paper-session layout into a binding at construction and keeps a dirty-flag word so
 * rebinds reach its one included layout. The public constructor runs mapBindings over 16 slots
 * using the static id and include tables, then the private constructor casts each slot to the
 * field type the base class expects. After that, invalidateAll, hasPendingBindings, onFieldChange
 * and executeBindings share mDirtyFlags under the object lock and forward each step to emptyState.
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
 * Binds fragment_question_bank_paper_session.xml to FragmentQuestionBankPaperSessionBinding: each view is found by its id, each included layout by its tag.
 */
public class FragmentQuestionBankPaperSessionBindingImpl extends FragmentQuestionBankPaperSessionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sixteen slots: 0 is the root, 3 the empty layout included under the root, and 1, 2 and 4
        // to 15 views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0,
            new String[] {"view_question_bank_empty"},
            new int[] {3},
            new int[] {R.layout.view_question_bank_empty});
        sViewsWithIds = new SparseIntArray();
        // Each slot number here must equal the index cast in the private constructor, for example
        // sessionSaveText at 15 becomes the last TextView argument.
        sViewsWithIds.put(R.id.answerCardButton, 1);
        sViewsWithIds.put(R.id.bookmarkButton, 2);
        sViewsWithIds.put(R.id.loading, 4);
        sViewsWithIds.put(R.id.nextButton, 5);
        sViewsWithIds.put(R.id.previousButton, 6);
        sViewsWithIds.put(R.id.questionPager, 7);
        sViewsWithIds.put(R.id.sessionActions, 8);
        sViewsWithIds.put(R.id.sessionMeta, 9);
        sViewsWithIds.put(R.id.sessionPart, 10);
        sViewsWithIds.put(R.id.sessionProgressBar, 11);
        sViewsWithIds.put(R.id.sessionProgressText, 12);
        sViewsWithIds.put(R.id.sessionSaveRetry, 13);
        sViewsWithIds.put(R.id.sessionSaveRow, 14);
        sViewsWithIds.put(R.id.sessionSaveText, 15);
    }

    /**
     * All bits start set; the constructor's invalidateAll replaces them with 0x2 before any
     * execution.
     */
    private long mDirtyFlags = -1;

    public FragmentQuestionBankPaperSessionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private FragmentQuestionBankPaperSessionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 covers the included empty state, which onFieldChange handles
        // as id 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageButton) bindings[2]
            , (ViewQuestionBankEmptyBinding) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageButton) bindings[6]
            , (androidx.viewpager2.widget.ViewPager2) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[15]);
        setContainedBinding(this.emptyState);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 marks a full rebind and 0x1 a change in emptyState; the included binding is
            // invalidated too so both execute on the next pass.
            mDirtyFlags = 0x2L;
        }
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
        if (emptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is rejected, since this binding declares no variables.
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
                // Only field id 0 sets bit 0x1 and reports a change; any other field id or local
                // id returns false.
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
            // This binding has no expressions of its own, so execution resets the flags and only
            // runs the included empty-state binding.
            mDirtyFlags = 0;
        }
        executeBindingsOn(emptyState);
    }
}
