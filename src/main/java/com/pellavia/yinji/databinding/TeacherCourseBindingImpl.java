/*
 * Keeps one word of dirty flags: setShowContent sets bit 0x1 and invalidateAll sets bit 0x2.
 * executeBindings, run after requestRebind, takes and clears the word under the object's lock and
 * then updates the empty view. The constructor maps three view slots from the root, passes the
 * recycler and empty views to the parent class and calls invalidateAll, so the first pass always
 * updates the empty view.
 */
package com.pellavia.yinji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pellavia.yinji.R;

import com.pellavia.yinji.new_ui.teacher.adapter.TeacherBindingAdapters;

/**
 * Binds fragment_teacher_course.xml to TeacherCourseBinding: the empty view is gone while showContent is true.
 */
public class TeacherCourseBindingImpl extends TeacherCourseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // recyclerView has no binding expression, so it is found by id and placed in slot 2; the
        // empty view fills slot 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 2);
    }

    /**
     * Starts with every bit set; the constructor then replaces it with 0x2 through invalidateAll.
     */
    private long mDirtyFlags = -1;

    public TeacherCourseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TeacherCourseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]);
        // Clears the tag on the empty view that mapBindings used to find it.
        this.emptyView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs the flags, so a pending 0x1 is absorbed into the full rebind,
        // which also covers it.
        synchronized(this) {
            mDirtyFlags = 0x2L;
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

    /**
     * Returns false for every id, so showContent can only be changed through setShowContent.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setShowContent(boolean showContent) {
        this.mShowContent = showContent;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    /**
     * The local field count is 0, so no observable is registered and there is nothing to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The word is copied and cleared in one locked step, so a flag set after this point starts
        // another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs for either bit. For example, after setShowContent(true) the word is 0x1, 0x1 & 0x3
        // is non-zero, and setGone receives true.
        if ((dirtyFlags & 0x3L) != 0) {
            TeacherBindingAdapters.setGone(this.emptyView, mShowContent);
        }
    }
}
