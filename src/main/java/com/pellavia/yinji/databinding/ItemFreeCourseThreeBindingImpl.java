/*
 * Maps the 21 views of item_free_course_three that have ids onto ItemFreeCourseThreeBinding. A
 * static table assigns each id a slot from 1 to 21, mapBindings walks the inflated tree into a
 * 22-slot array, and the private constructor casts each slot to its view type and passes them in
 * slot order. After tagging the root, the constructor requests a first rebind. The only binding
 * state is a dirty flag, set there and cleared by executeBindings, since the layout declares no
 * variables.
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
 * Binds item_free_course_three.xml to ItemFreeCourseThreeBinding: each view is found by its id.
 */
public class ItemFreeCourseThreeBindingImpl extends ItemFreeCourseThreeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the parameter order of the superclass constructor: index 1 goes to
        // clCOurse2 and index 2 to clCourse1. Moving an entry here without also moving the cast
        // below hands the wrong view to a field.
        sViewsWithIds.put(R.id.clCOurse2, 1);
        sViewsWithIds.put(R.id.clCourse1, 2);
        sViewsWithIds.put(R.id.clCourse3, 3);
        sViewsWithIds.put(R.id.ivImg, 4);
        sViewsWithIds.put(R.id.ivImg2, 5);
        sViewsWithIds.put(R.id.ivImg3, 6);
        sViewsWithIds.put(R.id.llCourse1, 7);
        sViewsWithIds.put(R.id.llCourse2, 8);
        sViewsWithIds.put(R.id.llCourse3, 9);
        sViewsWithIds.put(R.id.tvCourseName, 10);
        sViewsWithIds.put(R.id.tvCourseName2, 11);
        sViewsWithIds.put(R.id.tvCourseName3, 12);
        sViewsWithIds.put(R.id.tvPrice, 13);
        sViewsWithIds.put(R.id.tvPrice2, 14);
        sViewsWithIds.put(R.id.tvPrice3, 15);
        sViewsWithIds.put(R.id.tvSubscribe, 16);
        sViewsWithIds.put(R.id.tvSubscribe2, 17);
        sViewsWithIds.put(R.id.tvSubscribe3, 18);
        sViewsWithIds.put(R.id.tvTime, 19);
        sViewsWithIds.put(R.id.tvTime2, 20);
        sViewsWithIds.put(R.id.tvTime3, 21);
    }

    /**
     * Starts at -1 so the binding counts as dirty before the first invalidateAll.
     */
    private long mDirtyFlags = -1;

    public ItemFreeCourseThreeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is one more than the top slot, 21. Slot 0 is not read by the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private ItemFreeCourseThreeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]);
        setRootTag(root);
        // Marks the binding dirty and queues the first rebind, so a fresh binding reports pending
        // work.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Rejects every variableId, as this layout has no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never rebinds on a field change, because no fields are registered when the local field
        // count is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole bind step: no view is given a value here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
