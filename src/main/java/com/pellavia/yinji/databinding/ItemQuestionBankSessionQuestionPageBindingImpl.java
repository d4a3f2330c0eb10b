/*
 * Binds a question-page item layout that has no bound variables. The constructor maps the inflated
 * tree into a 16-slot array and passes fifteen views, among them custom question and pager
 * classes, to the superclass. The dirty-flag cycle runs without any expressions: invalidateAll
 * sets the single flag and requests a rebind, and executeBindings just clears it.
 */
package com.pellavia.yinji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.pellavia.yinji.R;
import com.pellavia.yinji.new_ui.question_bank.session.CollapsibleQuestionContentLayout;
import com.pellavia.yinji.new_ui.question_bank.session.NestedHorizontalPagerHost;
import com.pellavia.yinji.new_ui.question_bank.session.renderer.QuestionHtmlContentView;

public class ItemQuestionBankSessionQuestionPageBindingImpl extends QuestionPageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Gives each id its slot number. Slot 0 is the root, so mapBindings needs 16 slots for the
        // fifteen ids here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.question_audio_group, 1);
        sViewsWithIds.put(R.id.audio_play_pause, 2);
        sViewsWithIds.put(R.id.audio_loading, 3);
        sViewsWithIds.put(R.id.audio_title, 4);
        sViewsWithIds.put(R.id.audio_time, 5);
        sViewsWithIds.put(R.id.audio_seek, 6);
        sViewsWithIds.put(R.id.question_content_frame, 7);
        sViewsWithIds.put(R.id.question_content_group, 8);
        sViewsWithIds.put(R.id.question_intro, 9);
        sViewsWithIds.put(R.id.question_stem_group, 10);
        sViewsWithIds.put(R.id.question_number, 11);
        sViewsWithIds.put(R.id.question_content, 12);
        sViewsWithIds.put(R.id.question_content_bottom_shadow, 13);
        sViewsWithIds.put(R.id.answer_pager_host, 14);
        sViewsWithIds.put(R.id.answer_pager, 15);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemQuestionBankSessionQuestionPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ItemQuestionBankSessionQuestionPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass constructor's order, not slot order: answer_pager,
        // in slot 15, comes first and answer_pager_host, in slot 14, second. A view whose type no
        // longer matches its cast fails here with a ClassCastException.
        super(bindingComponent, root, 0
            , (ViewPager2) bindings[15]
            , (NestedHorizontalPagerHost) bindings[14]
            , (ProgressBar) bindings[3]
            , (ImageButton) bindings[2]
            , (SeekBar) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[1]
            , (QuestionHtmlContentView) bindings[12]
            , (View) bindings[13]
            , (FrameLayout) bindings[7]
            , (CollapsibleQuestionContentLayout) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[11]
            , (LinearLayout) bindings[10]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag left on the root after mapping. setRootTag then links this binding to the
        // root so it can be found from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 0 exists, so this replaces the whole flag word.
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
        boolean variableSet = true;
        // No variables are declared: any id is accepted, nothing is stored, and true is returned.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound to views; clearing the flags ends the pass and makes
            // hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
}
