/*
 * Connects the expand layout's seven TextViews with ids to ExpandBinding, with no variables or
 * watched fields. mapBindings fills an eight-slot array from the id table, and the constructor
 * hands slots 1 to 7 to the superclass. The flag methods only track whether a rebind is pending,
 * since executeBindings sets no view.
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
 * Binds view_expand.xml to ExpandBinding: each view is found by its id.
 */
public class ViewExpandBindingImpl extends ExpandBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a slot in the bindings array; slot 0 is the root, which is why
        // mapBindings gets 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dayText, 1);
        sViewsWithIds.put(R.id.depositText, 2);
        sViewsWithIds.put(R.id.expectingCashText, 3);
        sViewsWithIds.put(R.id.hourText, 4);
        sViewsWithIds.put(R.id.minuteText, 5);
        sViewsWithIds.put(R.id.originPriceText, 6);
        sViewsWithIds.put(R.id.secondText, 7);
    }

    private long mDirtyFlags = -1;

    public ViewExpandBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ViewExpandBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no local fields are watched. Every slot is cast to TextView, so a view of
        // another type at one of these ids makes construction fail.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x1 is the only flag: invalidateAll sets it and executeBindings clears it, so
            // hasPendingBindings is true between the two.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables, so every id is rejected with false.
        return false;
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
