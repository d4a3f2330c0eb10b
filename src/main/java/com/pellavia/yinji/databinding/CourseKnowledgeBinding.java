/*
 * Concrete data binding for the course knowledge screen, built on MyCourseDetailBinding. The
 * static tables tell mapBindings which of six slots each view fills. Slot 0 is the root
 * ConstraintLayout and slot 2 is an included header_knowledge3 layout. The remaining slots are
 * views found by id, and the toolbar slot is wrapped through ToolbarBinding.bind. The binding
 * declares no variables, and its only tracked change comes from the included header.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each forward to that
 * header so the two stay in step.
 */
package com.pellavia.yinji.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pellavia.yinji.R;

public class CourseKnowledgeBinding extends MyCourseDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Six slots, matching the count passed to mapBindings. The include is registered on slot
        // 0, the root, and its binding lands in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"header_knowledge3"},
                new int[]{2}, new int[]{R.layout.header_knowledge3});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.fl_container, 3);
        sViewsWithIds.put(R.id.rv, 4);
        sViewsWithIds.put(R.id.ceiling_title, 5);
    }

    /**
     * Bit 0x1 marks a change raised by the header and 0x2 marks a full invalidation. The initial
     * all-bits value makes the binding look pending until the constructor's invalidateAll replaces
     * it.
     */
    private long mDirtyFlags = -1L;

    public CourseKnowledgeBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CourseKnowledgeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, which onFieldChange treats as id 0 for the header. The toolbar
        // slot holds a raw view, so it is wrapped with ToolbarBinding.bind, and null is passed
        // when the view is absent.
        super(bindingComponent, root, 1
                , (android.view.View) bindings[5]
                , (android.widget.FrameLayout) bindings[3]
                , (com.pellavia.yinji.databinding.HeaderKnowledgeBinding) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (bindings[1] != null) ? com.pellavia.yinji.databinding.ToolbarBinding.bind((android.view.View) bindings[1]) : null
        );
        // The layout tagged the root so mapBindings could find it; the tag is cleared once the
        // view is mapped. The header is then marked as contained in this binding, and
        // invalidateAll schedules the first pass.
        this.rootLayout.setTag(null);
        setContainedBinding(this.headerKnowledge);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops a pending header bit, so 0x1 becomes 0x2. The
            // header is invalidated separately right after.
            mDirtyFlags = 0x2L;
        }
        headerKnowledge.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This is checked outside the lock, because the header keeps its own flags.
        if (headerKnowledge.hasPendingBindings()) {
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
        // The header is a separate binding, so it needs the owner too; the base call covers only
        // this binding.
        this.headerKnowledge.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onHeaderChange((com.pellavia.yinji.databinding.HeaderKnowledgeBinding) object, fieldId);
        }
        return false;
    }

    private boolean onHeaderChange(com.pellavia.yinji.databinding.HeaderKnowledgeBinding Header, int fieldId) {
        // Only fieldId 0 marks the header change and returns true. Any other id is ignored and
        // returns false.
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
            // Flags are cleared before the header runs, so a change raised during that run marks
            // this binding dirty again.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs the header's pending bindings inline, within this pass.
        executeBindingsOn(headerKnowledge);
    }
}
