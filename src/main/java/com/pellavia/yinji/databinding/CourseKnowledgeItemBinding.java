/*
 * Data binding for a course knowledge list item that pushes an icon type and a course object into
 * its views through CourseBindingAdapters. Each setter stores its value, sets its bit in
 * mDirtyFlags under the object lock, notifies the change and requests a rebind. executeBindings
 * later reads and clears the flags and rewrites only the views whose inputs changed. The
 * constructor maps three views from the root, clears their tags and calls invalidateAll, so the
 * first pass writes everything.
 */
package com.pellavia.yinji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pellavia.yinji.new_beans.knowledge.CourseServiceDisplay;

public class CourseKnowledgeItemBinding extends CourseItemBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first pass. Bit 0x1
     * marks the icon type, 0x2 the course, and 0x4 is set by invalidateAll to force both views.
     */
    private  long mDirtyFlags = -1L;
    @NonNull
    private final TextView mboundView2;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed under the lock, so a setter running at the same time
        // either lands in this pass or leaves a fresh bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int iconType = mIconType;
        CourseServiceDisplay course = mCourse;
        String courseTitle = null;

        // 0x6 covers the course bit (0x2) and the invalidate bit (0x4). After only setIconType the
        // flags are 0x1, and 0x1 & 0x6 is 0, so the title is neither read nor written. A null
        // course leaves courseTitle null, and that null is still handed to the adapter.
        if ((dirtyFlags & 0x6L) != 0) {
                if (course != null) {
                    // read course.title
                    courseTitle = course.getTitle();
                }
        }

        // 0x5 is the icon-type bit plus the invalidate bit, so flags of 0x4 from invalidateAll
        // pass both this check and the title check.
        if ((dirtyFlags & 0x5L) != 0) {
            com.pellavia.yinji.new_ui.course_knowledge_list.adapter.CourseBindingAdapters.setIcon(this.icon, iconType);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            com.pellavia.yinji.new_ui.course_knowledge_list.adapter.CourseBindingAdapters.setKnowledgeText(this.mboundView2, courseTitle);
        }
    }
    public CourseKnowledgeItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array: slot 0 is the item layout, 1 the icon and 2 the
        // title text view, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CourseKnowledgeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Tags on the bound views are cleared, then setRootTag tags the root with this binding.
        this.icon.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.itemLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x4 alone already selects both views in
                // executeBindings.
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
        // IDs 11 and 6 match the ones the setters pass to notifyPropertyChanged. Any other ID
        // returns false so the caller knows nothing was applied. A null value with ID 11 throws
        // when it is unboxed to int.
        if (11 == variableId) {
            setIconType((Integer) variable);
        }
        else if (6 == variableId) {
            setCourse((CourseServiceDisplay) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIconType(int iconType) {
        this.mIconType = iconType;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Only the flag update is guarded by the lock; the field itself is written before it,
        // outside the lock.
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setCourse(@Nullable CourseServiceDisplay Course) {
        this.mCourse = Course;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there are no observed fields to react to.
        return false;
    }
}
