/*
 * Connects the course detail screen's view tree to the fields of
 * AbstractCourseDetailActivityBinding and keeps the bindings of four included layouts in step with
 * it. The static tables tell mapBindings which of 13 slots each tagged container, each included
 * layout and each id-only view fills. The private constructor hands those slots to the superclass,
 * registers the included bindings as children and schedules a first bind. A change reported by an
 * included binding sets one bit in mDirtyFlags, and invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each pass through to the same four child bindings. No
 * binding variables exist, so executeBindings only clears the flags and runs the children.
 */
package com.pellavia.yinji.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CourseDetailActivityBinding extends AbstractCourseDetailActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots: 0 to 2 are tagged containers, 3 to 6 are included bindings and 7 to 12
        // are views found by id. The size must match the 13 passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        // Slot 0, the root RelativeLayout, includes the shopping cart bottom preview, whose
        // binding lands in slot 6.
        sIncludes.setIncludes(0, 
            new String[] {"item_shopping_car_bottom_preview"},
            new int[] {6},
            new int[] {com.pellavia.yinji.R.layout.item_shopping_car_bottom_preview});
        // Slot 1, later cast to the LinearLayout bottomLayout, holds two includes whose bindings
        // go to slots 3 and 4, paired by array position.
        sIncludes.setIncludes(1, 
            new String[] {"view_time_limit_activity", "view_pay_course_detail"},
            new int[] {3, 4},
            new int[] {com.pellavia.yinji.R.layout.view_time_limit_activity, com.pellavia.yinji.R.layout.view_pay_course_detail});
        // Slot 2, the CollapsingToolbarLayout, includes the top layout, whose binding goes to slot
        // 5.
        sIncludes.setIncludes(2, 
            new String[] {"layout_course_detail_top"},
            new int[] {5},
            new int[] {com.pellavia.yinji.R.layout.layout_course_detail_top});
        // Views that have an id but no binding tag; each put pairs a resource id with the slot the
        // constructor reads. For example, R.id.vp fills slot 10, which is cast to ViewPager2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pellavia.yinji.R.id.top_containers, 7);
        sViewsWithIds.put(com.pellavia.yinji.R.id.appBarLayout, 8);
        sViewsWithIds.put(com.pellavia.yinji.R.id.nav, 9);
        sViewsWithIds.put(com.pellavia.yinji.R.id.vp, 10);
        sViewsWithIds.put(com.pellavia.yinji.R.id.ivShoppingFreeListener, 11);
        sViewsWithIds.put(com.pellavia.yinji.R.id.ivJoint, 12);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    /**
     * mapBindings walks root once and returns an Object array of 13 entries, which the private
     * constructor then unpacks by index.
     */
    public CourseDetailActivityBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private CourseDetailActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields, one per included binding, matching cases 0
        // to 3 in onFieldChange. The casts must follow the superclass parameter order, because
        // each slot index is fixed by the static tables.
        super(bindingComponent, root, 4
            , (com.google.android.material.appbar.AppBarLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (com.pellavia.yinji.databinding.LayoutCourseDetailTopBinding) bindings[5]
            , (com.pellavia.yinji.databinding.ViewPayCourseDetailBinding) bindings[4]
            , (com.pellavia.yinji.databinding.ShoppingCartBottomPreviewBinding) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[9]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[7]
            , (com.pellavia.yinji.databinding.TimeLimitActivityBinding) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[10]
            );
        // Clears the marker tag that let mapBindings find this view.
        this.bottomLayout.setTag(null);
        // setContainedBinding makes each included binding a child of this one, so its rebind
        // requests are routed through this binding.
        setContainedBinding(this.layoutCourseDetailTop);
        setContainedBinding(this.viewPayCourseDetail);
        setContainedBinding(this.itemShoppingCarBottomPreview);
        // Slot 0 is the root; it is kept here because the superclass takes no parameter for it.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.collapsingToolbarLayout.setTag(null);
        setContainedBinding(this.viewTimeLimitActivity);
        // Stores this binding on root so the library can return it later for that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 4, which no included binding uses, so the pending pass comes from
                // this call itself. Example: flags of 0x5 become 0x10. Each child is then
                // invalidated, and a single rebind is requested.
                mDirtyFlags = 0x10L;
        }
        viewTimeLimitActivity.invalidateAll();
        viewPayCourseDetail.invalidateAll();
        layoutCourseDetailTop.invalidateAll();
        itemShoppingCarBottomPreview.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding's own flags are non-zero or any child still has pending
     * bindings. The children are checked in a fixed order, stopping at the first true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (viewTimeLimitActivity.hasPendingBindings()) {
            return true;
        }
        if (viewPayCourseDetail.hasPendingBindings()) {
            return true;
        }
        if (layoutCourseDetailTop.hasPendingBindings()) {
            return true;
        }
        if (itemShoppingCarBottomPreview.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * No binding variables are declared, so any id and value are ignored and the call reports
     * true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Passes the same owner, null included, to each child after the superclass, so all four share
     * one lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        viewTimeLimitActivity.setLifecycleOwner(lifecycleOwner);
        viewPayCourseDetail.setLifecycleOwner(lifecycleOwner);
        layoutCourseDetailTop.setLifecycleOwner(lifecycleOwner);
        itemShoppingCarBottomPreview.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change by local field id: 0 is the top layout, 1 the time-limit view, 2 the
     * shopping cart preview and 3 the pay view. Any other id returns false. A true result tells
     * the base class that a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutCourseDetailTop((com.pellavia.yinji.databinding.LayoutCourseDetailTopBinding) object, fieldId);
            case 1 :
                return onChangeViewTimeLimitActivity((com.pellavia.yinji.databinding.TimeLimitActivityBinding) object, fieldId);
            case 2 :
                return onChangeItemShoppingCarBottomPreview((com.pellavia.yinji.databinding.ShoppingCartBottomPreviewBinding) object, fieldId);
            case 3 :
                return onChangeViewPayCourseDetail((com.pellavia.yinji.databinding.ViewPayCourseDetailBinding) object, fieldId);
        }
        return false;
    }
    /**
     * For field id 0, sets bit 0x1 under the lock and returns true. Any other field id leaves the
     * flags as they are and returns false.
     */
    private boolean onChangeLayoutCourseDetailTop(com.pellavia.yinji.databinding.LayoutCourseDetailTopBinding ViewBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern with bit 0x2. Example: flags of 0x10 become 0x12.
     */
    private boolean onChangeViewTimeLimitActivity(com.pellavia.yinji.databinding.TimeLimitActivityBinding ViewBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern with bit 0x4.
     */
    private boolean onChangeItemShoppingCarBottomPreview(com.pellavia.yinji.databinding.ShoppingCartBottomPreviewBinding ViewBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern with bit 0x8. Example: flags of 0x10 become 0x18.
     */
    private boolean onChangeViewPayCourseDetail(com.pellavia.yinji.databinding.ViewPayCourseDetailBinding ViewBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flags under the lock before the children run. A change that arrives during
        // the pass therefore sets a fresh bit instead of being wiped out. The children then run in
        // the same order that invalidateAll uses.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(viewTimeLimitActivity);
        executeBindingsOn(viewPayCourseDetail);
        executeBindingsOn(layoutCourseDetailTop);
        executeBindingsOn(itemShoppingCarBottomPreview);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutCourseDetailTop
        flag 1 (0x2L): viewTimeLimitActivity
        flag 2 (0x4L): itemShoppingCarBottomPreview
        flag 3 (0x8L): viewPayCourseDetail
        flag 4 (0x10L): null
    flag mapping end*/
}
