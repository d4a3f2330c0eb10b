/*
 * Concrete data binding for the question bank home layout, mapping a 24-slot array of views and
 * included layouts onto the fields of FragmentQuestionBankHomeBinding. The two static tables tell
 * mapBindings which slots hold views found by id (7 to 23) and which hold included layouts (4, 5
 * and 6). mDirtyFlags records pending work: invalidateAll sets it to 8, and changes reported by
 * the three included bindings set bits 0x1, 0x2 and 0x4. executeBindings clears it and runs the
 * included bindings, and invalidation and lifecycle owners are passed down to those same three.
 */
package com.pellavia.yinji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pellavia.yinji.R;

public class QuestionBankFragmentBinding extends FragmentQuestionBankHomeBinding {

    /**
     * Tells mapBindings which slots hold included layouts: slot 6 inside slot 1, slot 4 inside
     * slot 2 and slot 5 inside slot 3.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 7 through 23, for views located by id rather than by binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView3;

    /**
     * Bits 0x1, 0x2 and 0x4 mark changes reported by the included bindings and 0x8 a full
     * invalidation; starting at -1 sets every bit, so work is pending from the start.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(1, new String[]{"view_question_bank_empty"}, new int[]{6}, new int[]{R.layout.view_question_bank_empty});
        sIncludes.setIncludes(2, new String[]{"item_question_bank_section_header"}, new int[]{4}, new int[]{R.layout.item_question_bank_section_header});
        sIncludes.setIncludes(3, new String[]{"view_question_bank_empty"}, new int[]{5}, new int[]{R.layout.view_question_bank_empty});

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_bg, 7);
        sViewsWithIds.put(R.id.header_back, 8);
        sViewsWithIds.put(R.id.home_title, 9);
        sViewsWithIds.put(R.id.home_subtitle, 10);
        sViewsWithIds.put(R.id.header_actions, 11);
        sViewsWithIds.put(R.id.question_marks_entry, 12);
        sViewsWithIds.put(R.id.wrong_book_entry, 13);
        sViewsWithIds.put(R.id.history_entry, 14);
        sViewsWithIds.put(R.id.subject_entry, 15);
        sViewsWithIds.put(R.id.subject_divider, 16);
        sViewsWithIds.put(R.id.subject_label, 17);
        sViewsWithIds.put(R.id.selected_subject_name, 18);
        sViewsWithIds.put(R.id.subject_switch_label, 19);
        sViewsWithIds.put(R.id.subject_switch_arrow, 20);
        sViewsWithIds.put(R.id.module_list, 21);
        sViewsWithIds.put(R.id.loading_scrim, 22);
        sViewsWithIds.put(R.id.loading, 23);
    }

    public QuestionBankFragmentBinding(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // mapBindings walks the tree once and fills a 24-element array (slots 0 to 23); the
        // private constructor then casts each slot to its field type.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private QuestionBankFragmentBinding(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root,
            @NonNull Object[] bindings) {
        // 3 is the number of observed local fields, matching the three cases handled in
        // onFieldChange.
        super(bindingComponent, root, 3
                , (com.pellavia.yinji.databinding.ViewQuestionBankEmptyBinding) bindings[6]
                , (LinearLayout) bindings[12]
                , (ImageView) bindings[8]
                , (View) bindings[7]
                , (LinearLayout) bindings[11]
                , (TextView) bindings[18]
                , (TextView) bindings[9]
                , (ProgressBar) bindings[23]
                , (View) bindings[22]
                , (com.pellavia.yinji.databinding.ViewQuestionBankEmptyBinding) bindings[5]
                , (RecyclerView) bindings[21]
                , (LinearLayout) bindings[13]
                , (SmartRefreshLayout) bindings[0]
                , (com.pellavia.yinji.databinding.IncludedEmptyStateBinding) bindings[4]
                , (TextView) bindings[10]
                , (LinearLayout) bindings[2]
                , (View) bindings[16]
                , (ConstraintLayout) bindings[15]
                , (TextView) bindings[17]
                , (ImageView) bindings[20]
                , (TextView) bindings[19]
                , (LinearLayout) bindings[14]
        );
        this.setContainedBinding(this.moduleEmptyState);
        this.mboundView0 = (ConstraintLayout) bindings[1];
        // Clears the tag mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView3 = (FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.setContainedBinding(this.includeEmpty);
        this.refreshLayout.setTag(null);
        this.setContainedBinding(this.emptyState);
        this.subjectContent.setTag(null);
        // Marks the root as owned by this binding; invalidateAll then schedules the first bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending field bits with the single full-invalidation bit; the included
            // bindings are invalidated too so they rebind their own views.
            mDirtyFlags = 8;
        }
        emptyState.invalidateAll();
        includeEmpty.invalidateAll();
        moduleEmptyState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has any dirty bit or any included binding has pending work; for
        // example, flags at 0 with includeEmpty still dirty returns true.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (emptyState.hasPendingBindings()) {
            return true;
        }
        if (includeEmpty.hasPendingBindings()) {
            return true;
        }
        if (moduleEmptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is kept; the method reports true for any id and value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner down so each included binding runs with the same lifecycle owner as
        // this one.
        super.setLifecycleOwner(lifecycleOwner);
        this.emptyState.setLifecycleOwner(lifecycleOwner);
        this.includeEmpty.setLifecycleOwner(lifecycleOwner);
        this.moduleEmptyState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks which observed included binding changed; ids outside 0 to 2 are
        // ignored and return false.
        switch (localFieldId) {
            case 0:
                return onFirstEmptyStateChanged((com.pellavia.yinji.databinding.ViewQuestionBankEmptyBinding) object, fieldId);
            case 1:
                return onSecondEmptyStateChanged((com.pellavia.yinji.databinding.ViewQuestionBankEmptyBinding) object, fieldId);
            case 2:
                return onSectionHeaderChanged((com.pellavia.yinji.databinding.IncludedEmptyStateBinding) object, fieldId);
        }
        return false;
    }

    private boolean onFirstEmptyStateChanged(ViewQuestionBankEmptyBinding object, int fieldId) {
        // fieldId 0 is the catch-all id for a change to the whole observed object; other field ids
        // are not tracked, in this and the two handlers below.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onSecondEmptyStateChanged(ViewQuestionBankEmptyBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onSectionHeaderChanged(IncludedEmptyStateBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the included bindings run, so a change reported while they run sets a
            // fresh bit and stays pending.
            mDirtyFlags = 0;
        }
        // This binding updates no views of its own; each call runs one included binding's pending
        // work.
        ViewDataBinding.executeBindingsOn(emptyState);
        ViewDataBinding.executeBindingsOn(includeEmpty);
        ViewDataBinding.executeBindingsOn(moduleEmptyState);
    }
}
