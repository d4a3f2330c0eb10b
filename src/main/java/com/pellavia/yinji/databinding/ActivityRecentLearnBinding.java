/*
 * Binds the activity_recent_learn layout: a ConstraintLayout root with a RecyclerView under
 * rvRecentLearn and a SmartRefreshLayout under srlRecentLearn, both required. Both inflate
 * overloads go through bind. bind either returns the root and two views or throws, naming the
 * first id it could not find.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pellavia.yinji.R;

/**
 * ViewBinding wrapper for {@code activity_recent_learn}.
 */
public final class ActivityRecentLearnBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Field names differ from their ids: recentLearnList comes from rvRecentLearn and
     * recentLearnRefresh from srlRecentLearn.
     */
    @NonNull
    public final RecyclerView recentLearnList;
    @NonNull
    public final SmartRefreshLayout recentLearnRefresh;

    private ActivityRecentLearnBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull RecyclerView recentLearnList,
                                       @NonNull SmartRefreshLayout recentLearnRefresh) {
        this.rootView = rootView;
        this.recentLearnList = recentLearnList;
        this.recentLearnRefresh = recentLearnRefresh;
    }

    @NonNull
    public static ActivityRecentLearnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRecentLearnBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // The parent here only supplies layout params. attachToParent decides whether the root is
        // added, and needs a non-null parent when true.
        View root = inflater.inflate(R.layout.activity_recent_learn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRecentLearnBinding bind(@NonNull View rootView) {
        // id of the first required child that could not be found
        int id;
        missing:
        {
            // The list is checked before the refresh layout, so if both are missing the message
            // names rvRecentLearn.
            id = R.id.rvRecentLearn;
            RecyclerView recentLearnList = ViewBindings.findChildViewById(rootView, id);
            if (recentLearnList == null) {
                break missing;
            }
            id = R.id.srlRecentLearn;
            SmartRefreshLayout recentLearnRefresh = ViewBindings.findChildViewById(rootView, id);
            if (recentLearnRefresh == null) {
                break missing;
            }

            // The root is cast without a check. A layout with a different root class throws
            // ClassCastException here.
            return new ActivityRecentLearnBinding(
                    (ConstraintLayout) rootView,
                    recentLearnList,
                    recentLearnRefresh);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
