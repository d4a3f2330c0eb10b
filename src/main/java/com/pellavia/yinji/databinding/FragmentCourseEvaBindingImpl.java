/*
 * Concrete binding for fragment_course_eva. mapBindings locates the RecyclerView and retry
 * TextView by id, and each state setter stores its boolean, sets its bit in mDirtyFlags and
 * requests a rebind. Bits 0x1, 0x2 and 0x4 mark showEmpty, showError and showLoading, and 0x8
 * marks a full invalidation. executeBindings clears the whole mask under the same lock the setters
 * use and writes no view property.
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
 * Binds fragment_course_eva.xml to FragmentCourseEvaBinding: each view is found by its id.
 */
public class FragmentCourseEvaBindingImpl extends FragmentCourseEvaBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 of the three-slot array filled by mapBindings, matching bindings[1] and
        // bindings[2] in the constructor.
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.retryView, 2);
    }

    private long mDirtyFlags = -1;

    public FragmentCourseEvaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentCourseEvaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[2]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is the bit just above the three variable bits, so a full invalidation is told
            // apart from single setter changes.
            mDirtyFlags = 0x8L;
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
    public void setShowEmpty(boolean showEmpty) {
        this.mShowEmpty = showEmpty;
        synchronized(this) {
            // OR-ing keeps earlier bits. From 0, calling setShowEmpty then setShowLoading leaves
            // 0x1 | 0x4 = 0x5, and hasPendingBindings stays true until executeBindings resets the
            // mask to 0.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setShowError(boolean showError) {
        this.mShowError = showError;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setShowLoading(boolean showLoading) {
        this.mShowLoading = showLoading;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
