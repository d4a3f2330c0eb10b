/*
 * Gives typed access to the fragment container and the included toolbar binding of the
 * activity_course_particular layout. Instances come either from inflating that layout or from
 * binding a view that is already inflated. Every factory ends in one of two library calls:
 * inflateInternal to inflate, or ViewDataBinding.bind for an existing view. When the caller passes
 * no binding component, the default one is filled in.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.pellavia.yinji.R;

public abstract class ActivityCourseParticularBinding extends ViewDataBinding {

    /**
     * Assigned once in the constructor from the views the caller supplies.
     */
    @NonNull public final FragmentContainerView fragmentContainer;
    @NonNull public final ToolbarBinding includedContent;

    protected ActivityCourseParticularBinding(
        Object _bindingComponent, View _root, int _localFieldCount,
        FragmentContainerView fragmentContainer, ToolbarBinding includedContent
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer = fragmentContainer;
        this.includedContent = includedContent;
    }

    @NonNull
    public static ActivityCourseParticularBinding inflate(
        @NonNull LayoutInflater inflater
    ) {
        // Delegates with the library's default component, so the result matches what the
        // deprecated overload gives for that component.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCourseParticularBinding inflateWithComponent(
        @NonNull LayoutInflater inflater, @Nullable
        Object bindingComponent
    ) {
        // A null parent with attachToParent false inflates the layout on its own; the cast relies
        // on this layout id producing this binding type.
        return (ActivityCourseParticularBinding)ViewDataBinding.inflateInternal(
                inflater, R.layout.activity_course_particular, null, false,
                bindingComponent
        );
    }

    @NonNull
    public static ActivityCourseParticularBinding inflateWithParent(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Same as inflate, but the caller chooses the parent whose layout parameters apply and
        // whether the view is attached to it.
        return inflateWithParentAndComponent(
                inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent()
        );
    }

    @NonNull
    @Deprecated
    public static ActivityCourseParticularBinding inflateWithParentAndComponent(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent, @Nullable Object bindingComponent
    ) {
        return (ActivityCourseParticularBinding)ViewDataBinding.inflateInternal(
                inflater, R.layout.activity_course_particular, parent,
                attachToParent, bindingComponent
        );
    }

    public static ActivityCourseParticularBinding bind(@NonNull View view) {
        // Wraps a view already inflated from activity_course_particular instead of inflating a new
        // one.
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCourseParticularBinding bindWithComponent(
        @NonNull View view, @Nullable Object bindingComponent
    ) {
        return (ActivityCourseParticularBinding)ViewDataBinding.bind(
                bindingComponent, view, R.layout.activity_course_particular
        );
    }
}
