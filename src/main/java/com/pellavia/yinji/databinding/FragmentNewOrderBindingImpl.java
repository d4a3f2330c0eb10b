/*
 * Concrete data binding for a layout with a toolbar include and a RecyclerView, built on
 * ActivityRecentlyLiveBinding. The public constructor maps the view tree into a three-slot array,
 * and the private one passes slots 1 and 2 to the superclass. The dirty-flag methods drive the
 * binding's rebind cycle, though executeBindings writes nothing to the views.
 */
package com.pellavia.yinji.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pellavia.yinji.R;

public class FragmentNewOrderBindingImpl extends ActivityRecentlyLiveBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Bit mask of pending work, where nonzero means a rebind is due; it starts at -1 and
     * invalidateAll sets it to 0x1 during construction.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps view ids to slots in the array that mapBindings fills: slot 0 is the root,
        // newOrderToolbar goes to slot 1 and rv to slot 2, which is why the array size is 3.
        sViewsWithIds.put(R.id.newOrderToolbar, 1);
        sViewsWithIds.put(R.id.rv, 2);
    }


    public FragmentNewOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentNewOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The include is wrapped with ToolbarBinding.bind only when mapBindings found it;
        // otherwise the superclass receives null.
        super(bindingComponent, root, 0
                , bindings[1] != null ? ToolbarBinding.bind((View) bindings[1]) : null
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings read to identify the root, leaving the tag free for
        // other use.
        this.mboundView0.setTag(null);

        // Stores this binding as the root's tag so it can later be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the mask is the whole bind step; hasPendingBindings then reports false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }

}
