/*
 * Connects the evaluation item layout to its binding: the constructor finds six views by id, and
 * executeBindings fills the name, content and star rating from an EvaluateEntity.ListBean. Each
 * setter stores its value, sets one dirty bit under the object lock and requests a rebind.
 * executeBindings takes and clears those bits under the same lock, and writes views only when the
 * item bit 0x4 or the rebind-all bit 0x8 is set. onFieldChange returns false, so changes inside
 * the item object do not trigger a rebind on their own.
 */
package com.pellavia.yinji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pellavia.yinji.R;
import com.pellavia.yinji.new_ui.teacher.adapter.TeacherBindingAdapters;
import com.pellavia.yinji.home.moudle.EvaluateEntity;
import com.pellavia.yinji.utils.CircleCropTransformation;

/**
 * Binds item_teacher_evas.xml to ItemTeacherEvaluateBinding: each view is found by its id.
 */
public class ItemTeacherEvasBindingImpl extends ItemTeacherEvaluateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indices 1 to 6 match the slots the private constructor reads from bindings, and
        // mapBindings is sized 7 so that index 6 fits.
        sViewsWithIds.put(R.id.ivAvatar, 1);
        sViewsWithIds.put(R.id.divider, 2);
        sViewsWithIds.put(R.id.ratingBar, 3);
        sViewsWithIds.put(R.id.tvName, 4);
        sViewsWithIds.put(R.id.tvEvaluate, 5);
        sViewsWithIds.put(R.id.tvTime, 6);
    }

    /**
     * Starts with every bit set, and the constructor's invalidateAll call then replaces it with
     * 0x8.
     */
    private long mDirtyFlags = -1;

    public ItemTeacherEvasBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemTeacherEvasBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.RatingBar) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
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
        // Only id 3 is handled here. Any other id leaves the state unchanged and returns false.
        if (3 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTeacherInfo(@Nullable CircleCropTransformation teacherInfo) {
        this.mTeacherInfo = teacherInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setEvaluateItem(@Nullable EvaluateEntity.ListBean evaluateItem) {
        this.mEvaluateItem = evaluateItem;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The item is read once into a local, so all three views below use the same object even if
        // setEvaluateItem runs during binding.
        EvaluateEntity.ListBean evaluateItem = mEvaluateItem;
        // 0xc: the item was set, or invalidateAll ran.
        if ((dirtyFlags & 0xcL) != 0) {
            com.pellavia.yinji.mine.moudle.UserEntity user = evaluateItem != null ? evaluateItem.getUser() : null;
            TeacherBindingAdapters.setUserName(this.tvName, user != null ? user.getNickname() : null);
            TeacherBindingAdapters.setEvaContent(this.tvEvaluate, evaluateItem != null ? evaluateItem.getContent() : null);
            // A null item or null user gives a null name, null content and zero stars.
            TeacherBindingAdapters.setEvaNumStars(this.ratingBar, evaluateItem != null ? evaluateItem.getScore() : 0);
        }
    }
}
