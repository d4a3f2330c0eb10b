/*
 * Binds a title and a description string into two text views of a course detail item, using a long
 * of dirty bits to decide which views to refresh. The setters, or setVariable with a numeric id,
 * store the value, set a bit and request a rebind. executeBindings later takes and clears the bits
 * under the lock and pushes only the changed strings through
 * CourseDetailBindingAdapters.setBindText.
 */
package com.pellavia.yinji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pellavia.yinji.R;

public class DataBindingItemCourseDetail extends PromotionViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Puts the moneySymbol view in slot 3 of the array that mapBindings fills, which the
        // private constructor passes to the superclass as its second TextView.
        sViewsWithIds.put(R.id.moneySymbol, 3);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    // bit 0: description, bit 1: title, bit 2: rebind all
    private long mDirtyFlags = -1L;

    public DataBindingItemCourseDetail(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DataBindingItemCourseDetail(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        this.leftText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rightText.setTag(null);
        setRootTag(root);
        // Sets the rebind-all bit, so the first executeBindings writes both views even if neither
        // setter has been called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: 0x4 alone is enough for both views, because the masks 0x6
            // and 0x5 tested in executeBindings both include bit 2.
            mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only ids 29 and 8 are accepted; any other id returns false and changes nothing, and a
        // non-String value fails at the cast.
        if (29 == variableId) {
            setDescription((String) variable);
        }
        else if (8 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDescription(@Nullable String Description) {
        this.description = Description;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing inside the lock means a setter that runs meanwhile sets its bit
            // for the next pass instead of having it lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String description = this.description;
        java.lang.String title = this.title;
        // Example: after setTitle alone the flags are 0x2; 0x2 & 0x6 is nonzero, so leftText is
        // updated, while 0x2 & 0x5 is zero, so rightText is left as it is.
        if ((dirtyFlags & 0x6L) != 0) {
            com.pellavia.yinji.new_ui.course_detail.adapter.CourseDetailBindingAdapters.setBindText(this.leftText, title);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            com.pellavia.yinji.new_ui.course_detail.adapter.CourseDetailBindingAdapters.setBindText(this.rightText, description);
        }
    }
}
