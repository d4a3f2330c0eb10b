/*
 * Concrete data binding for a review page: it maps a NestedScrollView root and thirteen identified
 * children into the fields declared by QuestionBankReviewPageBinding. The public constructor has
 * mapBindings fill a fourteen-slot array. The private constructor casts each slot and passes them
 * in the order the superclass constructor declares, which is not slot order. No variables are
 * bound, so the dirty flag is the only state and executeBindings only clears it.
 */
package com.pellavia.yinji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.pellavia.yinji.R;
import com.pellavia.yinji.new_ui.question_bank.session.renderer.QuestionHtmlContentView;

public class ItemQuestionBankReviewPageBindingImpl extends QuestionBankReviewPageBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers decide which constructor argument receives which view: answer_content maps to
     * 6, and bindings[6] is the first argument, cast to QuestionHtmlContentView.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.review_type, 1);
        sViewsWithIds.put(R.id.review_status, 2);
        sViewsWithIds.put(R.id.review_score, 3);
        sViewsWithIds.put(R.id.question_intro, 4);
        sViewsWithIds.put(R.id.question_content, 5);
        sViewsWithIds.put(R.id.answer_content, 6);
        sViewsWithIds.put(R.id.review_options, 7);
        sViewsWithIds.put(R.id.option_answer_summary, 8);
        sViewsWithIds.put(R.id.text_answer_group, 9);
        sViewsWithIds.put(R.id.submitted_answer, 10);
        sViewsWithIds.put(R.id.correct_answer, 11);
        sViewsWithIds.put(R.id.explanation_group, 12);
        sViewsWithIds.put(R.id.explanation, 13);
    }

    public ItemQuestionBankReviewPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is slot 0 for the root plus the thirteen table entries; the count, the table and the
        // argument list must change together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ItemQuestionBankReviewPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (QuestionHtmlContentView) bindings[6]
                , (TextView) bindings[11]
                , (TextView) bindings[13]
                , (LinearLayout) bindings[12]
                , (TextView) bindings[8]
                , (QuestionHtmlContentView) bindings[5]
                , (TextView) bindings[4]
                , (LinearLayout) bindings[7]
                , (TextView) bindings[3]
                , (NestedScrollView) bindings[0]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[10]
                , (LinearLayout) bindings[9]
        );
        // Clears the tag that marked the root for mapping before setRootTag attaches this binding
        // to it.
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the all-ones initial value with one bit, keeping hasPendingBindings true
            // until executeBindings runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for any id without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag under the lock invalidateAll uses; no view is written here.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
