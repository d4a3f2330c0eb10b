/*
 * Fills HeaderKnowledgeBinding for header_knowledge3. mapBindings walks the inflated tree and puts
 * each of the fifteen id-matched views in the slot given by sViewsWithIds. The constructor then
 * passes slots 1 through 15 to the superclass in that order. The layout declares no variables or
 * observed fields, so setVariable always refuses, onFieldChange never reports a change, and
 * executeBindings only clears the dirty flags set by invalidateAll.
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
 * Binds header_knowledge3.xml to HeaderKnowledgeBinding: each view is found by its id.
 */
public class HeaderKnowledge3BindingImpl extends HeaderKnowledgeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot number is the array index the constructor later casts, so a renumbered entry
        // must be changed there too; slot 0 is never passed to the superclass.
        sViewsWithIds.put(R.id.tvShareEnrollment, 1);
        sViewsWithIds.put(R.id.tvCourseName, 2);
        sViewsWithIds.put(R.id.llTeacher, 3);
        sViewsWithIds.put(R.id.tvTeacherName, 4);
        sViewsWithIds.put(R.id.ivTeacherAvatar, 5);
        sViewsWithIds.put(R.id.tvRemainDays, 6);
        sViewsWithIds.put(R.id.llStudyActions, 7);
        sViewsWithIds.put(R.id.llPreparation, 8);
        sViewsWithIds.put(R.id.llGroup, 9);
        sViewsWithIds.put(R.id.ivGroupIcon, 10);
        sViewsWithIds.put(R.id.tvGroupAction, 11);
        sViewsWithIds.put(R.id.vItemDivider, 12);
        sViewsWithIds.put(R.id.llLearningMaterials, 13);
        sViewsWithIds.put(R.id.vKnowledgeHeaderBottomSpace, 14);
        sViewsWithIds.put(R.id.rvChapterLocation, 15);
    }

    private long mDirtyFlags = -1;

    public HeaderKnowledge3BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots cover indexes 0 through 15, matching the highest entry above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private HeaderKnowledge3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view class in the layout, or construction throws
        // ClassCastException; the argument order must match the superclass parameters.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.view.View) bindings[12]
                , (android.widget.LinearLayout) bindings[13]
                , (android.view.View) bindings[14]
                , (androidx.recyclerview.widget.RecyclerView) bindings[15]
        );
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets the single dirty bit; since executeBindings writes nothing, this only keeps
            // hasPendingBindings true until the next pass.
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
        // Returning false tells the caller the id was not consumed.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered (the local field count is 0), so there is no change to
        // handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
