/*
 * Fills the pay course detail bar from string variables and from the course detail held by a
 * shared view model. Each setter stores its value, sets one bit in mDirtyFlags and schedules a
 * rebind. executeBindings snapshots and clears the bits, then updates only the views whose bits
 * are set. The detail's LiveData and its two ObservableFields report changes through onFieldChange
 * as bits 0x800, 0x1000 and 0x2000, which drive the same pass, and the 0x4000 bit from
 * invalidateAll makes every block run.
 */
package com.pellavia.yinji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.pellavia.yinji.R;
import com.pellavia.yinji.home.moudle.NewCourseDetailEntity;
import com.pellavia.yinji.new_enum.CourseBtnShowType;
import com.pellavia.yinji.new_enum.CourseOrderStatus;
import com.pellavia.yinji.new_ui.course_detail.adapter.CourseDetailBindingAdapters;
import com.pellavia.yinji.new_ui.course_detail.viewmodel.CourseDetailShareViewModel;
import com.pellavia.yinji.utils.MoneyUtils;

/**
 * Binds view_pay_course_detail.xml to ViewPayCourseDetailBinding: each view is found by its id, the
 * teacher text by its tag. The texts and their visibility values follow the variables; the price
 * follows shareViewModel.courseDetailLive (local field 0), the buy button its courseOrderStatus
 * (local field 1) and whether the button or the two-part bar shows its courseBtnShowType (local
 * field 2).
 */
public class ViewPayCourseDetailBindingImpl extends ViewPayCourseDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids take slots 1 to 10, slot 11 is the text without an id, and slot 0 is the root, which
        // gives the 12 passed to mapBindings.
        sViewsWithIds.put(R.id.purchaseButton, 1);
        sViewsWithIds.put(R.id.infoLayout, 2);
        sViewsWithIds.put(R.id.contentLayout, 3);
        sViewsWithIds.put(R.id.bottomLayout, 4);
        sViewsWithIds.put(R.id.headerLayout, 5);
        sViewsWithIds.put(R.id.titleView, 6);
        sViewsWithIds.put(R.id.subtitleView, 7);
        sViewsWithIds.put(R.id.priceView, 8);
        sViewsWithIds.put(R.id.originalPriceView, 9);
        sViewsWithIds.put(R.id.discountView, 10);
    }

    /**
     * The text at slot 11 has no id, so it is kept here rather than in the superclass.
     * executeBindings sets the teacher text on it and lets count decide its visibility.
     */
    @NonNull
    private final android.widget.TextView mboundView11;

    private long mDirtyFlags = -1;

    public ViewPayCourseDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ViewPayCourseDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 counts the local fields that executeBindings registers: courseDetailLive,
        // courseOrderStatus and courseBtnShowType.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        // Clearing the tag once the view is held removes the marker mapBindings used to find it.
        this.mboundView11.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4000 is the invalidate-all bit, and every mask tested in executeBindings includes
            // it, so the next pass refreshes each view.
            mDirtyFlags = 0x4000L;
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
        boolean variableSet = true;
        // Only courseName (id 5) can be set by id, and a non-String value throws
        // ClassCastException. The other variables change only through their own setters.
        if (5 == variableId) {
            setCourseName((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setCourseName(@Nullable String courseName) {
        this.courseName = courseName;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // courseName is the only setter that also notifies a property (5) to observers of this
        // binding; the rest just mark their bit.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable String subtitle) {
        this.subtitle = subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    @Override
    public void setPrice(@Nullable String price) {
        this.price = price;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        super.requestRebind();
    }

    @Override
    public void setOriginalPrice(@Nullable String originalPrice) {
        this.originalPrice = originalPrice;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        super.requestRebind();
    }

    @Override
    public void setDiscount(@Nullable String discount) {
        this.discount = discount;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        super.requestRebind();
    }

    @Override
    public void setValidity(@Nullable String validity) {
        this.validity = validity;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        super.requestRebind();
    }

    @Override
    public void setTeacher(@Nullable String teacher) {
        this.teacher = teacher;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        super.requestRebind();
    }

    @Override
    public void setCount(@Nullable String count) {
        this.count = count;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        super.requestRebind();
    }

    @Override
    public void setLabel(@Nullable String label) {
        this.label = label;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        super.requestRebind();
    }

    @Override
    public void setShareViewModel(@Nullable CourseDetailShareViewModel shareViewModel) {
        // A new view model sets bit 0x400, which is in every view-model mask, so the LiveData and
        // both fields are registered again against the new instance.
        this.shareViewModel = shareViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0: courseDetailLive got a value; 1: its courseOrderStatus changed; 2: its courseBtnShowType.
        switch (localFieldId) {
            case 0:
                synchronized(this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            case 1:
                synchronized(this) {
                    mDirtyFlags |= 0x1000L;
                }
                return true;
            case 2:
                synchronized(this) {
                    mDirtyFlags |= 0x2000L;
                }
                return true;
        }
        // Any other local field id is not watched here, so false means no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Flags are copied and cleared in one locked step, so a setter racing with this pass
            // sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CourseDetailShareViewModel shareViewModel = this.shareViewModel;
        NewCourseDetailEntity detail = null;
        CourseOrderStatus orderStatus = null;
        CharSequence sellName = null;
        boolean common = true;
        // 0x7c00 covers bits 10 to 14: the view model, its LiveData, either detail field, or
        // invalidate-all. Each later view-model mask is a subset of it, so detail, orderStatus,
        // sellName and common are computed before any block uses them.
        if ((dirtyFlags & 0x7c00L) != 0) {
            LiveData<NewCourseDetailEntity> courseDetailLive = shareViewModel != null ? shareViewModel.getCourseDetailLive() : null;
            // Registering as local field 0 watches whichever LiveData the current view model
            // returns; a null view model or null LiveData leaves detail null.
            updateLiveDataRegistration(0, courseDetailLive);
            detail = courseDetailLive != null ? courseDetailLive.getValue() : null;
            // 0x5c00 is bits 10, 11, 12 and 14. A change to courseOrderStatus alone (0x1000)
            // reaches this block and the button update, but not the price or visibility blocks,
            // whose masks lack bit 12.
            if ((dirtyFlags & 0x5c00L) != 0) {
                ObservableField<CourseOrderStatus> courseOrderStatus = detail != null ? detail.getCourseOrderStatus() : null;
                updateRegistration(1, courseOrderStatus);
                orderStatus = courseOrderStatus != null ? courseOrderStatus.get() : null;
                sellName = shareViewModel != null ? shareViewModel.getPurchaseButtonText() : null;
            }
            if ((dirtyFlags & 0x6c00L) != 0) {
                ObservableField<CourseBtnShowType> courseBtnShowType = detail != null ? detail.getCourseBtnShowType() : null;
                updateRegistration(2, courseBtnShowType);
                CourseBtnShowType showType = courseBtnShowType != null ? courseBtnShowType.get() : null;
                // A missing detail, field or value counts as COMMON, so the plain purchase button
                // is the default.
                common = showType == null || showType == CourseBtnShowType.COMMON;
            }
        }
        if ((dirtyFlags & 0x4c00L) != 0) {
            CourseDetailBindingAdapters.setTotalPrice(this.priceView, detail);
            // The origin price shows only when it is above the selling price. For example, origin
            // 199 and selling 99 give 原价￥ followed by MoneyUtils.formatMoney(199), while equal
            // prices or a null detail set null text.
            TextViewBindingAdapter.setText(this.originalPriceView, detail != null && detail.getOriginPrice() > detail.getSellingPrice()
                ? "原价￥" + MoneyUtils.formatMoney(detail.getOriginPrice()) : null);
        }
        if ((dirtyFlags & 0x5c00L) != 0) {
            CourseDetailBindingAdapters.setOrderButton(this.purchaseButton, orderStatus, sellName);
        }
        if ((dirtyFlags & 0x6c00L) != 0) {
            // The two views swap: COMMON shows purchaseButton and hides infoLayout, and any other
            // show type does the reverse.
            this.purchaseButton.setVisibility(common ? View.VISIBLE : View.GONE);
            this.infoLayout.setVisibility(common ? View.GONE : View.VISIBLE);
        }
        // From here on, each text and each visibility has its own bit plus 0x4000. For example,
        // setPrice (0x8) only reruns the subtitleView visibility call.
        if ((dirtyFlags & 0x4001L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0x4002L) != 0) {
            CourseDetailBindingAdapters.setViewVisibility(this.titleView, courseName);
        }
        if ((dirtyFlags & 0x4004L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
        if ((dirtyFlags & 0x4008L) != 0) {
            CourseDetailBindingAdapters.setViewVisibility(this.subtitleView, price);
        }
        if ((dirtyFlags & 0x4010L) != 0) {
            // originalPriceView gets its text from the detail above and only its visibility from
            // originalPrice; within one pass the text is set first and the visibility last.
            CourseDetailBindingAdapters.setViewVisibility(this.originalPriceView, originalPrice);
        }
        if ((dirtyFlags & 0x4020L) != 0) {
            TextViewBindingAdapter.setText(this.discountView, discount);
        }
        if ((dirtyFlags & 0x4040L) != 0) {
            CourseDetailBindingAdapters.setViewVisibility(this.discountView, validity);
        }
        if ((dirtyFlags & 0x4080L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView11, teacher);
        }
        if ((dirtyFlags & 0x4100L) != 0) {
            CourseDetailBindingAdapters.setViewVisibility(this.mboundView11, count);
        }
    }
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): courseName (title's visibility)
        flag 2 (0x4L): subtitle
        flag 3 (0x8L): price (subtitle's visibility)
        flag 4 (0x10L): originalPrice (its visibility)
        flag 5 (0x20L): discount
        flag 6 (0x40L): validity (discount's visibility)
        flag 7 (0x80L): teacher
        flag 8 (0x100L): count (teacher's visibility)
        flag 9 (0x200L): label (no view)
        flag 10 (0x400L): shareViewModel
        flag 11 (0x800L): shareViewModel.courseDetailLive
        flag 12 (0x1000L): shareViewModel.courseDetailLive.courseOrderStatus
        flag 13 (0x2000L): shareViewModel.courseDetailLive.courseBtnShowType
        flag 14 (0x4000L): null
    flag mapping end*/
}
