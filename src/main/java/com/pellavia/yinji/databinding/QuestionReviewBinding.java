/*
 * Data binding for the question review screen that has no variables of its own; its work is
 * mapping twenty views and keeping the included empty-state layout in step. The static tables tell
 * mapBindings which slot of the bindings array each view lands in. The constructor hands those
 * slots to the base class, registers the included binding with setContainedBinding and calls
 * invalidateAll. Invalidation, pending checks, the lifecycle owner and execution are each
 * forwarded to includedControl, and changes that binding reports set a dirty bit here.
 */
package com.pellavia.yinji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pellavia.yinji.R;

public class QuestionReviewBinding extends QuestionBankPaperReviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 20 is the size of the bindings array: the root at slot 0, the included layout at 1, and
        // eighteen ID-mapped views at 2 through 19.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        // Slot 0, the root, holds one include: view_question_bank_empty, whose binding is stored
        // at slot 1 and becomes the contained binding.
        sIncludes.setIncludes(0, new String[] {"view_question_bank_empty"}, new int[] {1},
            new int[] {R.layout.view_question_bank_empty});
        // Each entry sends a view ID to its slot in the bindings array. The constructor reads the
        // slots back by those numbers, so moving a slot here means changing the matching cast
        // below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.review_content, 2);
        sViewsWithIds.put(R.id.review_meta, 3);
        sViewsWithIds.put(R.id.review_paper_name, 4);
        sViewsWithIds.put(R.id.review_part, 5);
        sViewsWithIds.put(R.id.review_progress, 6);
        sViewsWithIds.put(R.id.review_progress_bar, 7);
        sViewsWithIds.put(R.id.question_audio_group, 8);
        sViewsWithIds.put(R.id.audio_play_pause, 9);
        sViewsWithIds.put(R.id.audio_loading, 10);
        sViewsWithIds.put(R.id.audio_title, 11);
        sViewsWithIds.put(R.id.audio_time, 12);
        sViewsWithIds.put(R.id.audio_seek, 13);
        sViewsWithIds.put(R.id.review_pager, 14);
        sViewsWithIds.put(R.id.review_actions, 15);
        sViewsWithIds.put(R.id.previous_answer, 16);
        sViewsWithIds.put(R.id.open_answer_card, 17);
        sViewsWithIds.put(R.id.next_answer, 18);
        sViewsWithIds.put(R.id.loading, 19);
    }
    /**
     * Bit 0x1 is set when the included binding reports a change, and 0x2 by invalidateAll.
     * Starting at -1 sets every bit, so a rebind is pending from construction.
     */
    private  long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    @Override
    protected void executeBindings() {
        // There are no bound expressions here, so the flags are simply cleared and the included
        // layout's bindings are run.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(includedControl);
    }
    public QuestionReviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private QuestionReviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for includedControl. The casts follow the base
        // constructor's parameter order, not the slot numbers, so bindings[10] comes first, as a
        // ProgressBar.
        super(bindingComponent, root, 1
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.SeekBar) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (com.pellavia.yinji.databinding.ViewQuestionBankEmptyBinding) bindings[1]
            , (android.widget.ProgressBar) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageButton) bindings[17]
            , (android.widget.ImageButton) bindings[16]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ProgressBar) bindings[7]
            );
        // Registering the included binding makes its changes arrive in onFieldChange as local
        // field 0.
        setContainedBinding(this.includedControl);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated too, so its views are rebound in the same pass as
        // this one.
        includedControl.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work is reported when either this binding's flags or the included binding's are
        // set.
        if (includedControl.hasPendingBindings()) {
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
        // Forwarded so the included binding observes lifecycle-aware data against the same owner
        // as this one.
        includedControl.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, is observed; any other ID returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeState((com.pellavia.yinji.databinding.ViewQuestionBankEmptyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(com.pellavia.yinji.databinding.ViewQuestionBankEmptyBinding State, int fieldId) {
        // Only field ID 0 marks this binding dirty with bit 0x1 and returns true; any other field
        // ID is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
