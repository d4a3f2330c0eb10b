/*
 * Holds the views of a section header (an indicator, a title and a subtitle), maps them from a
 * four-slot array and passes them to its superclass. The layout has no data variables, so binding
 * only sets and clears one dirty bit.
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

public class SectionHeaderBinding extends IncludedEmptyStateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        // Slots 1 to 3 are found by id and slot 0 is the root; the 4 passed to mapBindings is one
        // past the highest slot.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.section_indicator, 1);
        viewIdMap.put(R.id.section_title, 2);
        viewIdMap.put(R.id.section_subtitle, 3);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;

    public SectionHeaderBinding(
        @Nullable DataBindingComponent bindingComponent, @NonNull View root
    ) {
        this(
            bindingComponent, root,
            ViewDataBinding.mapBindings(
                    bindingComponent, root, 4, includedLayouts, viewIdMap
            )
        );
    }

    private SectionHeaderBinding(
        DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // The superclass takes the subtitle (slot 3) before the title (slot 2), so the arguments
        // follow its parameter order, not the slot order.
        super(
            bindingComponent, root, 0, (View) bindings[1],
            (TextView) bindings[3],
            (TextView) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag now that the root is held in a field.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, because invalidateAll sets
            // the flag to 1.
            return this.dirtyFlags != 0;
        }
    }

    private long dirtyFlags = -1L;

    @Override
    public boolean setVariable(
        int variableId, @Nullable Object variable
    ) {
        return true;
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId, @Nullable Object object, int fieldId
    ) {
        return false;
    }
}
