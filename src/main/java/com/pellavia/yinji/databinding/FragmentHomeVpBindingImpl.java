/*
 * Keeps the teacher header and the tab bar background in step with viewModel and navParam. A
 * setter call or an observed change arriving through onFieldChange sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears the flags under the lock and redoes
 * only the groups whose bits are set. The bits are: 0x1 teacherInfo value, 0x2 isTop value, 0x4
 * navParam, 0x8 viewModel, and 0x10 for everything.
 */
package com.pellavia.yinji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pellavia.yinji.R;

import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;

import com.pellavia.yinji.new_ui.teacher.adapter.TeacherBindingAdapters;
import com.pellavia.yinji.new_ui.teacher.data.NavParam;
import com.pellavia.yinji.new_ui.teacher.data.TeacherInfo;
import com.pellavia.yinji.new_ui.teacher.viewmodels.TeacherShareViewModel;

/**
 * Binds fragment_home_vp.xml to FragmentHomeVpBinding: the header follows viewModel.teacherInfo (local field 0)
 * and the tab bar background follows navParam.isTop (local field 1).
 */
public class FragmentHomeVpBindingImpl extends FragmentHomeVpBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only appBarLayout and vp are found by id, at slots 6 and 7. The root at slot 0 and the
        // bound views at slots 1 to 5 are located through their tags.
        sViewsWithIds.put(R.id.appBarLayout, 6);
        sViewsWithIds.put(R.id.vp, 7);
    }

    /**
     * All bits start set until the constructor's invalidateAll narrows them to 0x10.
     */
    private long mDirtyFlags = -1;

    public FragmentHomeVpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentHomeVpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares two local fields: 0 for the teacherInfo LiveData and 1 for the isTop field of
        // navParam.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[5]
            , (androidx.viewpager2.widget.ViewPager2) bindings[7]);
        // Once mapping has found the views, their tags are cleared.
        this.ivHeader.setTag(null);
        this.tvName.setTag(null);
        this.tvSubject.setTag(null);
        this.tvEducation.setTag(null);
        this.nav.setTag(null);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 lies in both masks that executeBindings tests, 0x19 and 0x16. A full
            // invalidation therefore rebinds the header and the tab bar together.
            mDirtyFlags = 0x10L;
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
        return false;
    }

    @Override
    public void setNavParam(@Nullable NavParam navParam) {
        this.mNavParam = navParam;
        synchronized(this) {
            // Only the tab-bar mask 0x16 contains 0x4, so replacing navParam leaves the header
            // alone.
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable TeacherShareViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // For example, flags of 0x8 give 0x8 & 0x19 = 0x8, so the header rebinds. They also
            // give 0x8 & 0x16 = 0, so the tab bar is skipped.
            mDirtyFlags |= 0x8L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0: the teacherInfo LiveData got a value; 1: navParam.isTop changed.
        switch (localFieldId) {
            case 0:
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                // Returning true makes the base class schedule a rebind. Any local field id other
                // than 0 or 1 falls through and returns false.
                return true;
            case 1:
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and zeroed under one lock. A change that arrives while this pass
        // runs sets fresh bits and causes another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TeacherShareViewModel viewModel = mViewModel;
        NavParam navParam = mNavParam;
        if ((dirtyFlags & 0x19L) != 0) {
            // A null viewModel yields a null LiveData. That unregisters field 0 and sends null to
            // every header adapter.
            LiveData<TeacherInfo> teacherInfoLive = viewModel != null ? viewModel.getTeacherInfo() : null;
            // Registering on every pass moves the observer to whichever LiveData the current
            // viewModel returns. LiveData updates reach onFieldChange only once a LifecycleOwner
            // is set on the binding.
            updateLiveDataRegistration(0, teacherInfoLive);
            TeacherInfo info = teacherInfoLive != null ? teacherInfoLive.getValue() : null;
            // The image URL is null when info is null or when its figure image is null.
            TeacherBindingAdapters.setTeacherImg(this.ivHeader,
                info != null && info.getFigureImage() != null ? info.getFigureImage().getUrl() : null);
            TeacherBindingAdapters.setTeacherDes(this.tvName, info != null ? info.getName() : null);
            TeacherBindingAdapters.setTeacherDes(this.tvSubject, info != null ? info.getSubject() : null);
            TeacherBindingAdapters.setTeacherDes(this.tvEducation, info != null ? info.getEducation() : null);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            ObservableField<Boolean> isTop = navParam != null ? navParam.isTop() : null;
            // Registering isTop as field 1 means a later set on that ObservableField arrives at
            // onFieldChange case 1.
            updateRegistration(1, isTop);
            // Only a stored Boolean.TRUE gives true. A null navParam, a null field or a null value
            // all give false.
            TeacherBindingAdapters.setNavBackground(this.nav, isTop != null && Boolean.TRUE.equals(isTop.get()));
        }
    }
}
