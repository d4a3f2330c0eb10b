/*
 * Builds the answer-page item binding for AnswerItemBinding. mapBindings walks the inflated tree
 * and puts each of seven id'd views into slots 1 to 7. The private constructor then casts them to
 * their widget types in the same order the parent constructor expects. The only state is a dirty
 * bit: invalidateAll sets it, executeBindings clears it, and hasPendingBindings reports it.
 */
package com.pellavia.yinji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pellavia.yinji.R;

/**
 * Binds item_question_bank_session_answer_page.xml to AnswerItemBinding: each view is found by its id.
 */
public class ItemQuestionBankSessionAnswerPageBindingImpl extends AnswerItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids are listed in slot order, and each slot must match the index cast in the private
        // constructor. Adding an id means raising the 8 passed to mapBindings.
        sViewsWithIds.put(R.id.answerContainer, 1);
        sViewsWithIds.put(R.id.answerContent, 2);
        sViewsWithIds.put(R.id.answerNumber, 3);
        sViewsWithIds.put(R.id.answerScoreText, 4);
        sViewsWithIds.put(R.id.answerScroll, 5);
        sViewsWithIds.put(R.id.answerStemGroup, 6);
        sViewsWithIds.put(R.id.answerTitleText, 7);
    }

    private long mDirtyFlags = -1;

    public ItemQuestionBankSessionAnswerPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemQuestionBankSessionAnswerPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast throws ClassCastException if the layout puts a different widget type at that
        // id, for example if answerScroll were not a NestedScrollView.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (com.pellavia.yinji.new_ui.question_bank.session.renderer.QuestionHtmlContentView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the local field count passed to the parent is 0, so nothing is
        // observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
