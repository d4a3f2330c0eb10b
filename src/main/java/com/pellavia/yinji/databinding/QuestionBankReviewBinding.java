/*
 * Concrete data binding for the question bank review screen, built on
 * BaseQuestionBankReviewBinding. mapBindings fills fifteen slots: the root ConstraintLayout at 0
 * and an included view_question_bank_empty layout at 1. Slots 2 to 14 hold id-mapped text views,
 * image buttons, progress bars, linear layouts and a ViewPager2. No variables are declared, and
 * the only change tracked comes from the empty-state include. Invalidation, pending checks,
 * lifecycle owner and execution all forward to that include.
 */
package com.pellavia.yinji.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pellavia.yinji.R;

public class QuestionBankReviewBinding extends BaseQuestionBankReviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The include is registered on slot 0, so the root is its parent and its binding lands in
        // slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, new String[]{"view_question_bank_empty"},
                new int[]{1}, new int[]{R.layout.view_question_bank_empty});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.detail_content, 2);
        sViewsWithIds.put(R.id.review_meta, 3);
        sViewsWithIds.put(R.id.paper_name, 4);
        sViewsWithIds.put(R.id.remove_mark, 5);
        sViewsWithIds.put(R.id.review_part, 6);
        sViewsWithIds.put(R.id.review_progress, 7);
        sViewsWithIds.put(R.id.review_progress_bar, 8);
        sViewsWithIds.put(R.id.review_pager, 9);
        sViewsWithIds.put(R.id.review_actions, 10);
        sViewsWithIds.put(R.id.previous_answer, 11);
        sViewsWithIds.put(R.id.open_answer_card, 12);
        sViewsWithIds.put(R.id.next_answer, 13);
        sViewsWithIds.put(R.id.loading, 14);
    }

    /**
     * 0x1 marks a change raised by the empty-state include and 0x2 marks a full invalidation. The
     * initial all-bits value is replaced by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public QuestionBankReviewBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private QuestionBankReviewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, id 0, for the empty-state include. The arguments follow the
        // parent constructor's parameter order, not slot order: 2, 1, 14, 13, 12, 4, 11, 5, 10, 3,
        // 9, 6, 7, 8.
        super(bindingComponent, root, 1
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (com.pellavia.yinji.databinding.ViewQuestionBankEmptyBinding) bindings[1]
                , (android.widget.ProgressBar) bindings[14]
                , (android.widget.TextView) bindings[13]
                , (android.widget.ImageButton) bindings[12]
                , (android.widget.TextView) bindings[4]
                , (android.widget.ImageButton) bindings[11]
                , (android.widget.TextView) bindings[5]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[3]
                , (androidx.viewpager2.widget.ViewPager2) bindings[9]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.ProgressBar) bindings[8]
        );
        // The root is kept privately because the parent constructor is not given slot 0. Its tag
        // is cleared once it has been mapped.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.emptyState);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning drops a pending 0x1, so 0x1 becomes 0x2. The include is then invalidated
            // on its own.
            mDirtyFlags = 0x2L;
        }
        emptyState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The include keeps separate flags, so it is asked only after this binding's own check.
        if (emptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include is a separate binding, so it needs the owner set on it as well.
        this.emptyState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only localFieldId 0 exists; any other id returns false.
        switch (localFieldId) {
            case 0:
                return onEmptyViewChange((com.pellavia.yinji.databinding.ViewQuestionBankEmptyBinding) object, fieldId);
        }
        return false;
    }

    private boolean onEmptyViewChange(com.pellavia.yinji.databinding.ViewQuestionBankEmptyBinding EmptyView, int fieldId) {
        // Only fieldId 0 sets 0x1 and returns true; other ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Flags are cleared first, and then the include's pending bindings run inline.
        executeBindingsOn(emptyState);
    }
}
