/*
 * Holds the views of a course catalog row. It passes the order, section, teacher, time, lock icon,
 * divider and content group views to its superclass and wraps an optional included section view.
 * The layout has no data variables, so binding only sets and clears a single dirty bit.
 */
package com.pellavia.yinji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pellavia.yinji.R;

public class CourseItemBinding extends ItemNewCatelogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        // Slots 0 and 1, the root and the section view, are not in this map; the 9 passed to
        // mapBindings is one past the highest slot, 8.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tv_order, 2);
        viewIdMap.put(R.id.content_group, 3);
        viewIdMap.put(R.id.tv_section, 4);
        viewIdMap.put(R.id.tv_teacher, 5);
        viewIdMap.put(R.id.tv_time, 6);
        viewIdMap.put(R.id.iv_lock, 7);
        viewIdMap.put(R.id.v_divider, 8);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final IncludedSectionBinding includedSection;

    public CourseItemBinding(
        @Nullable DataBindingComponent bindingComponent, @NonNull View root
    ) {
        this(
            bindingComponent, root,
            ViewDataBinding.mapBindings(
                    bindingComponent, root, 9, includedLayouts, viewIdMap
            )
        );
    }

    private CourseItemBinding(
        DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // The 0 means no fields are observed, which matches onFieldChange never reporting a
        // change.
        super(
            bindingComponent, root, 0, (LinearLayout) bindings[3],
            (ImageView) bindings[7],
            (TextView) bindings[2],
            (TextView) bindings[4],
            (TextView) bindings[5],
            (TextView) bindings[6],
            (View) bindings[8]
        );
        // The section is optional; when slot 1 is empty, the field stays null.
        this.includedSection = bindings[1] != null
            ? IncludedSectionBinding.bind(
                (View) bindings[1])
            : null;
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag now that the root is held in a field.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so a pass only marks the binding clean.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings return true until the next
            // executeBindings.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    private long dirtyFlags = -1L;

    @Override
    public boolean setVariable(
        int variableId, @Nullable Object variable
    ) {
        // Returns true for every id but stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId, @Nullable Object object, int fieldId
    ) {
        return false;
    }
}
