/*
 * Creates the recent-live item binding. mapBindings searches the inflated tree for ten ids and
 * stores the views in slots 1 to 10 of an 11-slot array. The private constructor passes them in
 * slot order to RecentLiveBinding's constructor, cast as two ImageViews, four LinearLayouts and
 * four TextViews. Nothing is bound from data, so invalidateAll, hasPendingBindings and
 * executeBindings only manage one dirty bit.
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
 * Binds item_recent_live.xml to RecentLiveBinding: each view is found by its id.
 */
public class ItemRecentLiveBindingImpl extends RecentLiveBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot must line up with the cast at the same index in the private constructor. For
        // example, layoutAction in slot 3 is cast to LinearLayout.
        sViewsWithIds.put(R.id.ivActionIcon, 1);
        sViewsWithIds.put(R.id.ivTeacherAvatar, 2);
        sViewsWithIds.put(R.id.layoutAction, 3);
        sViewsWithIds.put(R.id.layoutCourse, 4);
        sViewsWithIds.put(R.id.layoutLiveInfo, 5);
        sViewsWithIds.put(R.id.layoutLiving, 6);
        sViewsWithIds.put(R.id.tvAction, 7);
        sViewsWithIds.put(R.id.tvLiveName, 8);
        sViewsWithIds.put(R.id.tvTeacherName, 9);
        sViewsWithIds.put(R.id.tvTime, 10);
    }

    private long mDirtyFlags = -1;

    public ItemRecentLiveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the highest slot, 10, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ItemRecentLiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind asks ViewDataBinding to schedule a binding pass, which here ends with
        // executeBindings clearing the bit.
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
        // Rejects every variable id, since the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, because the local field count is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
