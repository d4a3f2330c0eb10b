/*
 * Data-binding class for the answer-detail layout. The public constructor maps the view tree into
 * a 16-slot array, with slot 0 the root and slots 1 to 15 the views registered in sViewsWithIds,
 * then passes those views, cast to their types, to the superclass constructor. It declares no
 * variables or observable fields. Its dirty-flag cycle therefore only marks a pending rebind at
 * construction and clears it when bindings run.
 */
package com.pellavia.yinji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pellavia.yinji.R;
import com.pellavia.yinji.new_ui.question_bank.session.renderer.QuestionHtmlContentView;

public class QuestionAnswerDetailBinding extends QuestionAnswerDetailBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each layout ID maps to the array slot that mapBindings fills for it. These indexes must
        // match the positions the private constructor reads. For example, answer_content goes to
        // slot 7, which is cast to TextView and passed first.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.answer_number, 1);
        sViewsWithIds.put(R.id.answer_status, 2);
        sViewsWithIds.put(R.id.answer_score, 3);
        sViewsWithIds.put(R.id.mark_score, 4);
        sViewsWithIds.put(R.id.question_intro, 5);
        sViewsWithIds.put(R.id.question_content, 6);
        sViewsWithIds.put(R.id.answer_content, 7);
        sViewsWithIds.put(R.id.review_options, 8);
        sViewsWithIds.put(R.id.option_answer_summary, 9);
        sViewsWithIds.put(R.id.text_answer_group, 10);
        sViewsWithIds.put(R.id.submitted_answer, 11);
        sViewsWithIds.put(R.id.correct_answer, 12);
        sViewsWithIds.put(R.id.explanation_group, 13);
        sViewsWithIds.put(R.id.explanation, 14);
        sViewsWithIds.put(R.id.toggle_explanation, 15);
    }

    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout rootLayout;

    public QuestionAnswerDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the slot count: the root plus the fifteen IDs registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private QuestionAnswerDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[7]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[12]
            , (TextView) bindings[14]
            , (LinearLayout) bindings[13]
            , (TextView) bindings[4]
            , (TextView) bindings[9]
            , (QuestionHtmlContentView) bindings[6]
            , (QuestionHtmlContentView) bindings[5]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[11]
            , (LinearLayout) bindings[10]
            , (TextView) bindings[15]
            );
        // Slot 0 is the root LinearLayout. Its tag is cleared before setRootTag marks root with
        // this binding.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the single flag bit makes hasPendingBindings report true until
                // executeBindings clears it. requestRebind then schedules that run.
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
        // No variable ID is handled. The value is ignored and every call returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
