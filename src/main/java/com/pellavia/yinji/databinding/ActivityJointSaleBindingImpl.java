/*
 * Binds the views of the joint-sale activity layout for data binding. The public constructor has
 * mapBindings walk the root into a 19-slot array, and the private constructor hands those slots to
 * the superclass, clears the tags of the views it keeps itself, then marks everything dirty. The
 * layout declares no variables and no observed fields, so the dirty flag only records that a pass
 * was requested, and executeBindings has nothing to apply beyond clearing it.
 */
package com.pellavia.yinji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pellavia.yinji.R;

public class ActivityJointSaleBindingImpl extends ActivityJointSaleBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 3 to 18 are found by id. Slots 0 to 2 (the root, frameLayout and llTotal) have no entry
    // here and are filled by mapBindings from the layout's tags.
    sViewsWithIds.put(R.id.titleBar, 3);
    sViewsWithIds.put(R.id.il_pay, 4);
    sViewsWithIds.put(R.id.ilExpandPay, 5);
    sViewsWithIds.put(R.id.ilShoppingPay, 6);
    sViewsWithIds.put(R.id.icDiscountExplain, 7);
    sViewsWithIds.put(R.id.icJointSelectAll, 8);
    sViewsWithIds.put(R.id.rlDiscountContainer, 9);
    sViewsWithIds.put(R.id.tvDiscountDes, 10);
    sViewsWithIds.put(R.id.rvTopImgAd, 11);
    sViewsWithIds.put(R.id.rvCourse, 12);
    sViewsWithIds.put(R.id.rvServicePacket, 13);
    sViewsWithIds.put(R.id.rvBottomImgAd, 14);
    sViewsWithIds.put(R.id.clShoppingContainer, 15);
    sViewsWithIds.put(R.id.ivShoppingIcon, 16);
    sViewsWithIds.put(R.id.tvShoppingCarGoodsNum, 17);
    sViewsWithIds.put(R.id.ivShowCoupon, 18);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final android.widget.LinearLayout llTotal;

  // non-zero while a rebind is pending
  private long mDirtyFlags = -1L;

  public ActivityJointSaleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 19 is the slot count, one past the highest slot index 18 used above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }
  private ActivityJointSaleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass constructor's parameter order, not slot order: slot 15 comes
    // first, and slot 3, bound as a ToolbarBinding, comes near the end. An include slot that
    // mapBindings left null yields a null binding instead of a bind call, and the 0 means no
    // observed local fields.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
        , (android.widget.FrameLayout) bindings[1]
        , bindings[7] != null ? JointExplainBinding.bind((android.view.View) bindings[7]) : null
        , bindings[8] != null ? IncludedContentBinding.bind((android.view.View) bindings[8]) : null
        , bindings[5] != null ? IncludedPriceBinding.bind((android.view.View) bindings[5]) : null
        , bindings[4] != null ? PayOthersBinding.bind((android.view.View) bindings[4]) : null
        , bindings[6] != null ? IncludedTeachersBinding.bind((android.view.View) bindings[6]) : null
        , (android.widget.ImageView) bindings[16]
        , (android.widget.ImageView) bindings[18]
        , (android.widget.RelativeLayout) bindings[9]
        , (androidx.recyclerview.widget.RecyclerView) bindings[14]
        , (androidx.recyclerview.widget.RecyclerView) bindings[12]
        , (androidx.recyclerview.widget.RecyclerView) bindings[13]
        , (androidx.recyclerview.widget.RecyclerView) bindings[11]
        , bindings[3] != null ? ToolbarBinding.bind((android.view.View) bindings[3]) : null
        , (com.pellavia.yinji.new_widget.expand.ExpandableTextView) bindings[10]
        , (android.widget.TextView) bindings[17]
        );
    // frameLayout is assigned by the super call above, so its tag can only be cleared after that
    // call.
    this.frameLayout.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.llTotal = (android.widget.LinearLayout) bindings[2];
    this.llTotal.setTag(null);
    // Records this binding on the root view; invalidateAll then sets the dirty flag and asks for a
    // first binding pass.
    setRootTag(root);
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Returns true for any id without storing the value, since there are no variables.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so a field change never schedules a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // With no expressions to evaluate, a binding pass only resets the flag, so hasPendingBindings
    // reports false afterwards.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
