/*
 * Binds the course detail layout to a shared view model: the cover image and intro video are
 * refreshed from the view model's course-detail LiveData, and three included layouts (promotion,
 * expand and title) are bound as child bindings. A 64-bit dirtyFlags mask records what changed.
 * setViewModel, the LiveData and child callbacks routed through onFieldChange, and invalidateAll
 * set bits in it, and executeBindings clears it under the object lock before reading data. The
 * public constructor maps the view tree into a 17-slot array, and the private constructor hands
 * those slots to the superclass. The child bindings are invalidated, run, checked for pending work
 * and given the lifecycle owner together with this one.
 */
package com.pellavia.yinji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.flexbox.FlexboxLayout;
import com.pellavia.yinji.R;
import com.pellavia.yinji.home.moudle.NewCourseDetailEntity;
import com.pellavia.yinji.new_ui.course_detail.CourseDetailGsyVideoPlayer;
import com.pellavia.yinji.new_ui.course_detail.adapter.CourseDetailBindingAdapters;
import com.pellavia.yinji.new_ui.course_detail.viewmodel.CourseDetailShareViewModel;

public class CourseDetailBinding extends LayoutCourseDetailTopBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps view ids that are located by id to their slot in the binding array.
     */
    @Nullable
    private static final SparseIntArray viewIdMap;
    /**
     * Optional bindings for slots 7 and 8; each is null when the layout has no view in that slot.
     */
    @Nullable
    private final DiscountCouponBinding promotionBinding;
    @Nullable
    private final DiscountCouponBinding expandBinding;

    static {
        // The first argument is the slot of the view that contains the includes; the three
        // included bindings land in slots 10, 11 and 12.
        includedLayouts = new ViewDataBinding.IncludedLayouts(17);
        includedLayouts.setIncludes(
            0, new String[] {
                "view_promotion", "view_expand", "view_course_detail_title"
            }, new int[] {
                10, 11, 12
            }, new int[] {
                R.layout.view_promotion, R.layout.view_expand,
                R.layout.view_course_detail_title
            }
        );
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.itemShoppingCarPay, 5);
        viewIdMap.put(R.id.union_enroll_2, 6);
        viewIdMap.put(R.id.iclAssembleList, 9);
        viewIdMap.put(R.id.conDiscountCoupon, 13);
        viewIdMap.put(R.id.tvDiscountCouponTitle, 14);
        viewIdMap.put(R.id.flDiscountCouponClasses, 15);
        viewIdMap.put(R.id.ivGetDiscountCoupon, 16);
    }

    // views
    @NonNull
    private final LinearLayout itemLayout;

    /**
     * The 17 here must match the size given to IncludedLayouts above and cover the highest slot
     * used, which is 16.
     */
    public CourseDetailBinding(
        @Nullable DataBindingComponent bindingComponent, @NonNull View root
    ) {
        this(
            bindingComponent, root,
            ViewDataBinding.mapBindings(
                    bindingComponent, root, 17, includedLayouts, viewIdMap
            )
        );
    }

    private CourseDetailBinding(
        DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // The 4 is the number of locally observed fields, matching localFieldId values 0 to 3 in
        // onFieldChange; slots 5, 6 and 9 are wrapped in their own bindings only when present.
        super(
            bindingComponent, root, 4, (ConstraintLayout) bindings[13],
            (CourseDetailTitleBinding) bindings[12],
            (FlexboxLayout) bindings[15],
            bindings[9] != null ? ViewAssembleListBinding.bind(
                (View) bindings[9]) : null,
            (ImageView) bindings[1],
            bindings[5] != null ? ShoppingCarPayBinding.bind(
                (View) bindings[5]) : null,
            (ImageView) bindings[16],
            (LinearLayout) bindings[4],
            (LinearLayout) bindings[3],
            (TextView) bindings[14],
            bindings[6] != null
                ? UnionEnrollBinding.bind((View) bindings[6]) : null,
            (CourseDetailGsyVideoPlayer) bindings[2],
            (ExpandBinding) bindings[11],
            (PromotionViewBinding) bindings[10]
        );
        setContainedBinding(this.courseDetailTitleInclude);
        // Tags used to locate these views during mapping are cleared, now that the views are held
        // in fields.
        this.coverImage.setTag(null);
        this.flChatNow.setTag(null);
        this.flChatNowServer.setTag(null);
        this.itemLayout = (LinearLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.promotionBinding = bindings[7] != null
            ? DiscountCouponBinding.bind((View) bindings[7]) : null;
        this.expandBinding = bindings[8] != null
            ? DiscountCouponBinding.bind((View) bindings[8]) : null;
        this.videoPlayer.setTag(null);
        setContainedBinding(this.expandInclude);
        setContainedBinding(this.promotionInclude);
        // Links the root view back to this binding; invalidateAll then forces a first full bind by
        // setting dirtyFlags to 32.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Snapshots and resets the flags under the lock, so bits that another thread sets during
        // this pass are kept for the next one.
        long dataSet;
        synchronized (this) {
            dataSet = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final CourseDetailShareViewModel dataContext = this.viewModel;
        NewCourseDetailEntity dataObject = null;
        // 49 is 0x20 | 0x10 | 0x1: a full invalidate, a new view model or a LiveData change. After
        // setViewModel the mask is 0x10, and 0x10 & 49 is 16, so the data is re-read; after only a
        // promotion change the mask is 0x2, and 0x2 & 49 is 0, so the cover and video stay as they
        // are.
        if ((dataSet & 49) != 0) {
            LiveData<NewCourseDetailEntity> liveData = null;
            if (dataContext != null) {
                liveData = dataContext.getCourseDetailLive();
            }
            // Registers the LiveData as local field 0, so its later changes arrive in
            // onFieldChange with localFieldId 0; null is passed when there is no view model.
            updateLiveDataRegistration(0, liveData);
            // With no view model, or no value posted yet, the adapters receive a null entity.
            dataObject = liveData != null ? liveData.getValue() : null;
        }
        if ((dataSet & 49) != 0) {
            CourseDetailBindingAdapters.setCoverImage(
                this.coverImage, dataObject
            );
            CourseDetailBindingAdapters.setVideoIntro(
                this.videoPlayer, dataObject
            );
        }
        // The included bindings run on every pass, whether or not this binding's own bits were
        // set.
        executeBindingsOn(this.promotionInclude);
        executeBindingsOn(this.expandInclude);
        executeBindingsOn(this.courseDetailTitleInclude);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is a bit that no other setter uses; it lies inside the 49 mask, so everything
            // is recomputed.
            this.dirtyFlags = 32;
        }
        this.promotionInclude.invalidateAll();
        this.expandInclude.invalidateAll();
        this.courseDetailTitleInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.promotionInclude.hasPendingBindings()) {
            return true;
        }
        if (this.expandInclude.hasPendingBindings()) {
            return true;
        }
        if (this.courseDetailTitleInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Starts at -1, with all bits set; the constructor's invalidateAll then replaces it with 32.
     */
    private long dirtyFlags = -1L;

    @Override
    public boolean setVariable(
        int variableId, @Nullable Object variable
    ) {
        boolean bind;
        // Only variable id 39 is handled; any other id returns false, so the caller knows the
        // variable is not part of this layout.
        switch (variableId) {
            case 39:
                setViewModel(
                    (CourseDetailShareViewModel) variable
                );
                bind = true;
                break;
            default:
                bind = false;
                break;
        }
        return bind;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(
        int localFieldId, @Nullable Object object, int fieldId
    ) {
        // Local field ids 0 to 3 map to dirty bits 0x1 to 0x8; an unknown id reports no change.
        switch (localFieldId) {
            case 0:
                return onDetailDataChanged(
                    (LiveData<NewCourseDetailEntity>) object, fieldId
                );
            case 1:
                return onPromotionChanged(
                    (PromotionViewBinding) object, fieldId
                );
            case 2:
                return onExpandChanged((ExpandBinding) object, fieldId);
            case 3:
                return onCourseDetailTitleChanged(
                    (CourseDetailTitleBinding) object, fieldId
                );
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(
        @Nullable LifecycleOwner lifecycleOwner
    ) {
        // LiveData is observed only while a lifecycle owner is set, so the same owner is passed on
        // to every child binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.promotionInclude.setLifecycleOwner(lifecycleOwner);
        this.expandInclude.setLifecycleOwner(lifecycleOwner);
        this.courseDetailTitleInclude.setLifecycleOwner(lifecycleOwner);
    }

    // field id 0 stands for a change of the whole object
    private boolean onDetailDataChanged(
        LiveData<NewCourseDetailEntity> liveDataChanged,
        int fieldId
    ) {
        // Only field id 0 marks the detail as dirty; any other field id returns false and triggers
        // no rebind.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1;
                }
                return true;
        }
        return false;
    }

    private boolean onPromotionChanged(
        PromotionViewBinding bindingChanged, int fieldId
    ) {
        // Bit 0x2 lies outside the 49 mask, so the next executeBindings leaves the cover and video
        // untouched and only runs the included bindings.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x2;
                }
                return true;
        }
        return false;
    }

    private boolean onExpandChanged(
        ExpandBinding bindingChanged, int fieldId
    ) {
        // Bit 0x4 also lies outside the 49 mask.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x4;
                }
                return true;
        }
        return false;
    }

    private boolean onCourseDetailTitleChanged(
        CourseDetailTitleBinding bindingChanged,
        int fieldId
    ) {
        // Bit 0x8 likewise leads only to the included bindings being run.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x8;
                }
                return true;
        }
        return false;
    }

    @Override
    public void setViewModel(
        @Nullable CourseDetailShareViewModel viewModel
    ) {
        // Bit 0x10 is inside the 49 mask, so the next executeBindings re-reads the LiveData from
        // the new view model.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x10;
        }
        // Notifies observers of variable 39, the same id setVariable accepts, then schedules a
        // rebind.
        notifyPropertyChanged(39);
        super.requestRebind();
    }
}
