/*
 * Concrete data binding for the order confirmation screen, built on ActivityNewOrderBinding.
 * mapBindings fills ten slots: the root ConstraintLayout at 0, and a LinearLayout at 1 that hosts
 * five included layouts (address, course, price, expand price, expand rule) at slots 4 to 8. The
 * toolbar and pay views sit at slots 2 and 3, and a RecyclerView at 9. The binding declares no
 * variables; its dirty bits track the five included bindings. Invalidation, pending checks,
 * lifecycle owner and execution are each forwarded to all five includes in the same order.
 */
package com.pellavia.yinji.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pellavia.yinji.R;

public class OrderConfirmBinding extends ActivityNewOrderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Ten slots, matching mapBindings. The five includes hang off slot 1, so the content
        // LinearLayout, not the root, is their parent.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, new String[]{"view_order_address", "view_order_course", "view_order_price", "view_order_expand_price", "view_order_expand_rule"},
                new int[]{4, 5, 6, 7, 8}, new int[]{R.layout.view_order_address, R.layout.view_order_course,
                        R.layout.view_order_price, R.layout.view_order_expand_price, R.layout.view_order_expand_rule});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.newOrderToolbar, 2);
        sViewsWithIds.put(R.id.ilPay, 3);
        sViewsWithIds.put(R.id.rvServicePacket, 9);
    }

    /**
     * Bits 0x1 to 0x10 record changes from local fields 0 to 4, and invalidateAll sets 0x20. For
     * example, after invalidateAll (0x20) a price change ORs in 0x4, giving 0x24, until
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;
    /**
     * The root and content layouts are kept as private fields because the parent constructor is
     * not given them.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout contentLayout;

    public OrderConfirmBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private OrderConfirmBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observed local fields, one per included binding. The pay and toolbar slots hold raw
        // views, so they are wrapped with their bind methods, or null when absent.
        super(bindingComponent, root, 5
                , (com.pellavia.yinji.databinding.OrderAddressBinding) bindings[4]
                , (com.pellavia.yinji.databinding.CourseOrderExpandBinding) bindings[7]
                , (com.pellavia.yinji.databinding.CardBinding) bindings[8]
                , (com.pellavia.yinji.databinding.CourseOrderPriceBinding) bindings[6]
                , (com.pellavia.yinji.databinding.CourseOrderViewBinding) bindings[5]
                , (bindings[3] != null) ? com.pellavia.yinji.databinding.IlPayBinding.bind((android.view.View) bindings[3]) : null
                , (bindings[2] != null) ? com.pellavia.yinji.databinding.ToolbarBinding.bind((android.view.View) bindings[2]) : null
                , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        );
        // Both tags are cleared once the views are mapped. The include fields are set by the
        // parent constructor, so each include can then record this binding as its container.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        setContainedBinding(this.addressView);
        setContainedBinding(this.courseOrderPrice);
        setContainedBinding(this.courseOrderView);
        setContainedBinding(this.courseOrderExpandRule);
        setContainedBinding(this.courseOrderExpand);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning drops any pending include bits, so 0x7 becomes 0x20. Each include is then
            // invalidated on its own.
            mDirtyFlags = 0x20L;
        }
        addressView.invalidateAll();
        courseOrderExpand.invalidateAll();
        courseOrderExpandRule.invalidateAll();
        courseOrderPrice.invalidateAll();
        courseOrderView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The includes keep their own flags, so each is asked in turn, and the first one that is
        // pending ends the check.
        if (addressView.hasPendingBindings()) {
            return true;
        }
        if (courseOrderExpand.hasPendingBindings()) {
            return true;
        }
        if (courseOrderExpandRule.hasPendingBindings()) {
            return true;
        }
        if (courseOrderPrice.hasPendingBindings()) {
            return true;
        }
        if (courseOrderView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.addressView.setLifecycleOwner(lifecycleOwner);
        this.courseOrderExpand.setLifecycleOwner(lifecycleOwner);
        this.courseOrderExpandRule.setLifecycleOwner(lifecycleOwner);
        this.courseOrderPrice.setLifecycleOwner(lifecycleOwner);
        this.courseOrderView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids map to includes: 0 is the address, 1 is the CardBinding via
        // onExpandRuleChange, 2 is the price, 3 is the course, and 4 is the
        // CourseOrderExpandBinding via onExpandPriceChange. An unknown id returns false.
        switch (localFieldId) {
            case 0:
                return onAddressChange((com.pellavia.yinji.databinding.OrderAddressBinding) object, fieldId);
            case 1:
                return onExpandRuleChange((com.pellavia.yinji.databinding.CardBinding) object, fieldId);
            case 2:
                return onPriceChange((com.pellavia.yinji.databinding.CourseOrderPriceBinding) object, fieldId);
            case 3:
                return onCourseChange((com.pellavia.yinji.databinding.CourseOrderViewBinding) object, fieldId);
            case 4:
                return onExpandPriceChange((com.pellavia.yinji.databinding.CourseOrderExpandBinding) object, fieldId);
        }
        return false;
    }

    private boolean onAddressChange(com.pellavia.yinji.databinding.OrderAddressBinding Address, int fieldId) {
        // Only fieldId 0 sets the bit and returns true; other ids return false. The other four
        // handlers follow the same rule, each with its own bit.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onExpandRuleChange(com.pellavia.yinji.databinding.CardBinding ExpandRule, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onPriceChange(com.pellavia.yinji.databinding.CourseOrderPriceBinding Price, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onCourseChange(com.pellavia.yinji.databinding.CourseOrderViewBinding Course, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onExpandPriceChange(com.pellavia.yinji.databinding.CourseOrderExpandBinding ExpandPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared first; each executeBindingsOn call then runs that include's
            // pending bindings inline.
            mDirtyFlags = 0;
        }
        executeBindingsOn(addressView);
        executeBindingsOn(courseOrderExpand);
        executeBindingsOn(courseOrderExpandRule);
        executeBindingsOn(courseOrderPrice);
        executeBindingsOn(courseOrderView);
    }
}
