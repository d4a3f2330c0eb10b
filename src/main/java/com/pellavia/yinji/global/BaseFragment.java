/*
 * Base fragment whose onCreateView inflates getLayoutId without attaching it, binds ButterKnife to
 * that view and stores the context. It then calls onViewInflated, initView and initData before
 * returning the view, and onDestroyView releases the binding.
 */
package com.pellavia.yinji.global;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends BaseVisibilityFragment {
    /**
     * Fragment 的 view
     */
    private View rootView;
    /**
     * Activity 的上下文环境
     */
    private Context context;
    /**
     * Activity 的直接引用
     */
    private Activity activity;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    public View getRootView() {
        return rootView;
    }

    public Activity getHostActivity() {
        return activity;
    }

    public Context getHostContext() {
        return context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for getHostActivity; it is set only in this deprecated Activity overload of
        // onAttach.
        this.activity = activity;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Read here rather than in onAttach, so getHostContext returns null until the view is
        // created.
        context = getContext();
        onViewInflated();
        initView();
        initData();
        return rootView;
    }

    /**
     * 布局加载并绑定后、initView 之前调用，子类可以重写
     */
    protected void onViewInflated() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView; unbinder is set only there.
        unbinder.unbind();
    }
}
