/*
 * Wires the course detail title layout to its views and to one included price layout, and hands
 * refresh work on to that included binding. The static tables give mapBindings a slot for each
 * view with an id and for the include. The constructor passes those slots to
 * CourseDetailTitleBinding. setViewModel and onFieldChange only set bits in mDirtyFlags and
 * schedule a rebind, and executeBindings clears the bits and runs the included binding's pending
 * work. invalidateAll and hasPendingBindings always cover the included binding as well, so callers
 * only need the outer one.
 */
package com.pellavia.yinji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.pellavia.yinji.R;
import com.pellavia.yinji.new_ui.course_detail.viewmodel.CourseDetailShareViewModel;

/**
 * Binds view_course_detail_title.xml to CourseDetailTitleBinding: each view is found by its id, each included layout by its tag.
 */
public class ViewCourseDetailTitleBindingImpl extends CourseDetailTitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eighteen slots match the count given to mapBindings: slot 0 is the root, and slots 1 to
        // 17 come from the id table or the include.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // The include sits directly under the root (slot 0) and uses layout view_sercice_package.
        // Its binding goes to slot 4, the one slot the id table leaves out.
        sIncludes.setIncludes(0,
            new String[] {"view_sercice_package"},
            new int[] {4},
            new int[] {R.layout.view_sercice_package});
        // Keys are view ids and values are slots in the bindings array, so changing a slot number
        // here changes which cast in the constructor receives that view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout, 1);
        sViewsWithIds.put(R.id.flexboxLayout, 2);
        sViewsWithIds.put(R.id.linearLayout, 3);
        sViewsWithIds.put(R.id.imageView, 5);
        sViewsWithIds.put(R.id.relativeLayout, 6);
        sViewsWithIds.put(R.id.linearLayoutSecondary, 7);
        sViewsWithIds.put(R.id.relativeLayoutSecondary, 8);
        sViewsWithIds.put(R.id.relativeLayoutTertiary, 9);
        sViewsWithIds.put(R.id.titleText, 10);
        sViewsWithIds.put(R.id.subtitleText, 11);
        sViewsWithIds.put(R.id.priceText, 12);
        sViewsWithIds.put(R.id.originalPriceText, 13);
        sViewsWithIds.put(R.id.discountText, 14);
        sViewsWithIds.put(R.id.tagText, 15);
        sViewsWithIds.put(R.id.descriptionText, 16);
        sViewsWithIds.put(R.id.countText, 17);
    }

    /**
     * Bit 0x1 comes from a change on local field 0, 0x2 from setViewModel and 0x4 from
     * invalidateAll. Starting at -1 marks every bit pending until the constructor narrows it to
     * 0x4.
     */
    private long mDirtyFlags = -1;

    public ViewCourseDetailTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ViewCourseDetailTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of local fields that can be watched. Each cast must match the view
        // type at its slot, or construction throws ClassCastException.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.google.android.flexbox.FlexboxLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (ViewServicePackageBinding) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]);
        // Marking the included binding as contained routes its rebinds through this binding. This
        // must happen before invalidateAll, which already calls into includedPrice.
        setContainedBinding(this.includedPrice);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than or-ing replaces any earlier bits with the full-rebind bit; the
            // lock guards the flags against setters on other threads.
            mDirtyFlags = 0x4L;
        }
        includedPrice.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Once this binding's own flags are clear, the answer comes from the included layout, so a
        // change made only there still reports pending work.
        if (includedPrice.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 39 is accepted and cast to CourseDetailShareViewModel, so a value of another
        // type throws ClassCastException. Any other id returns false and changes nothing.
        if (39 == variableId) {
            setViewModel((CourseDetailShareViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CourseDetailShareViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Setting bit 0x2 and then notifying id 39 lets observers of this binding see the new
            // view model. requestRebind then schedules executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedPrice.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only fieldId 0 on local field 0 sets bit 0x1 and returns true so a rebind
                // follows; any other field id is ignored.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the work, so a change arriving during the
            // pass sets new bits and gets its own pass. The included binding then runs its own
            // pending bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includedPrice);
    }
}
