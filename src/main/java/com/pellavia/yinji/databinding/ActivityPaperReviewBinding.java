/*
 * Binds the paper review screen through the data binding runtime. mapBindings walks the inflated
 * tree and fills a 14-slot array: slot 0 is the root ConstraintLayout, slot 1 is the included
 * empty-state binding, and slots 2 to 13 are the views listed in sViewsWithIds. The private
 * constructor passes those slots to the superclass, registers the included binding and schedules a
 * first bind. dirtyFlags records pending work under the instance lock: invalidateAll and changes
 * reported by emptyState set bits, and executeBindings clears them and runs the included binding's
 * pending bindings. No expressions of its own are evaluated, so binding here only drives
 * emptyState.
 */
package com.pellavia.yinji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.pellavia.yinji.R;

public class ActivityPaperReviewBinding extends FragmentQuestionBankWrongBookDetailBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        // Sized for all 14 slots. setIncludes says the view at slot 0 holds one include of
        // view_question_bank_empty, whose binding lands in slot 1.
        sIncludes = new IncludedLayouts(14);
        sIncludes.setIncludes(0, new String[]{"view_question_bank_empty"}, new int[]{1},
                new int[]{R.layout.view_question_bank_empty});
        // Maps each id to its slot index in the array mapBindings returns; the constructor reads
        // the slots back by these numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.detail_content, 2);
        sViewsWithIds.put(R.id.review_meta, 3);
        sViewsWithIds.put(R.id.paper_name, 4);
        sViewsWithIds.put(R.id.review_part, 5);
        sViewsWithIds.put(R.id.review_progress, 6);
        sViewsWithIds.put(R.id.review_progress_bar, 7);
        sViewsWithIds.put(R.id.review_pager, 8);
        sViewsWithIds.put(R.id.review_actions, 9);
        sViewsWithIds.put(R.id.previous_answer, 10);
        sViewsWithIds.put(R.id.open_answer_card, 11);
        sViewsWithIds.put(R.id.next_answer, 12);
        sViewsWithIds.put(R.id.loading, 13);
    }

    public ActivityPaperReviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityPaperReviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order; e.g. slot 13 (loading)
        // goes third as a ProgressBar. The 1 is the number of observed local fields, and the only
        // one is the included emptyState.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[2]
            , (ViewQuestionBankEmptyBinding) bindings[1]
            , (ProgressBar) bindings[13]
            , (TextView) bindings[12]
            , (ImageButton) bindings[11]
            , (TextView) bindings[4]
            , (ImageButton) bindings[10]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[3]
            , (ViewPager2) bindings[8]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (ProgressBar) bindings[7]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's layout tag, which mapBindings has already used to locate it.
        this.mboundView0.setTag(null);
        // Links emptyState as a child binding of this one.
        setContainedBinding(this.emptyState);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Schedules the first bind; without it, nothing would run until a field change arrived.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind; bit 0x1 is set when emptyState reports a change.
                dirtyFlags = 0x2L;
        }
        // Cascades so the included layout is rebound too.
        emptyState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, even when this binding's own flags
        // are clear.
        if (emptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports true for any variableId and value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so the include observes on the same lifecycle.
        emptyState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is emptyState; any other id falls through and reports no change.
                return onChangeEmptyView((ViewQuestionBankEmptyBinding) object, fieldId);
        }
        return false;
    }

    // Field id 0 means every property of the included layout changed.
    private boolean onChangeEmptyView(ViewQuestionBankEmptyBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            // Returning true lets the base class schedule a rebind.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the include runs, so a change that arrives meanwhile leaves
            // a fresh bit for the next pass.
            this.dirtyFlags = 0;
        }
        executeBindingsOn(emptyState);
    }

    /**
     * Starts with every bit set. The field initializer runs before the constructor body, and the
     * constructor's invalidateAll call then narrows the value to 0x2.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;
}
