/*
 * Forwards each ISupportFragment method and the matching lifecycle steps to one
 * SupportFragmentDelegate, and turns those steps into subclass hooks. The host Activity is
 * captured on attach and serves as the view context for the presenter. An optional presenter and
 * optional event bus registration are set up in onCreate and torn down in onDestroy, in the
 * reverse order.
 */
package com.pellavia.yinji.new_base.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pellavia.yinji.new_base.presenter.BasePresenter;
import com.pellavia.yinji.utils.EventBusHelper;

import butterknife.ButterKnife;

import me.yokeyword.fragmentation.ExtraTransaction;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragmentDelegate;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import mvp.BaseView;

/**
 * Base fragment of the MVP screens (the main tabs among them): ties a presenter to the fragment,
 * inflates getLayoutId(), and takes part in Fragmentation's stack like MvpActivity does for
 * activities, so MvpActivity.loadMultiRootFragment can show and hide the tabs.
 * Order: createPresenter (attached) in onCreate; initViews, initData in onViewCreated; then
 * loadData right away, or, with enableLazyLoad(), onFirstVisible the first time the fragment is
 * visible. onPauseFragment runs each time it stops being visible.
 */
public abstract class MvpFragment<P extends BasePresenter> extends Fragment implements ISupportFragment, BaseView {

    /**
     * Every ISupportFragment method below forwards to this one delegate; it has to see each
     * lifecycle step for Fragmentation's visibility and lazy-init callbacks to arrive.
     */
    final SupportFragmentDelegate delegate = new SupportFragmentDelegate(this);

    /**
     * Null when createPresenter returned null; both places that use it check for that.
     */
    private P presenter;

    /**
     * Set in onAttach; before that getHostActivity, getHostContext and getViewContext all return
     * null.
     */
    private Activity hostActivity;

    /**
     * Assigned in onCreateView, so it is null before that point; subclasses can look up views
     * through it from initViews onward.
     */
    protected View rootView;

    /**
     * May return null; the fragment then runs without a presenter.
     */
    @Nullable
    protected abstract P createPresenter();

    /**
     * The layout inflated in onCreateView; ButterKnife binds this fragment's annotated fields
     * against it.
     */
    protected abstract int getLayoutId();

    protected void initViews() {
    }

    protected void initData() {
    }

    protected void loadData() {
    }

    /**
     * Read in both onViewCreated and onLazyInitView: false runs loadData when the view is created,
     * true runs onFirstVisible on first visibility instead, so only one of the two runs while the
     * answer stays the same.
     */
    protected boolean enableLazyLoad() {
        return false;
    }

    protected void onFirstVisible() {
    }

    protected void onPauseFragment() {
    }

    /**
     * Read in both onCreate and onDestroy, so it must give the same answer for the fragment's
     * whole life.
     */
    protected boolean isEventBusEnabled() {
        return false;
    }

    public Activity getHostActivity() {
        return hostActivity;
    }

    public Context getHostContext() {
        return hostActivity;
    }

    @Override
    public Context getViewContext() {
        return hostActivity;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast assumes the fragment is attached to an Activity; any other host context throws
        // ClassCastException here.
        hostActivity = (Activity) context;
        delegate.onAttach(hostActivity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delegate.onCreate(savedInstanceState);
        if (isEventBusEnabled()) {
            EventBusHelper.register(this);
        }
        // The presenter is created after the delegate and event bus setup but before any view
        // exists, so attachView must not reach for views; rootView is still null here.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        // Binding must follow inflation, since the bound fields are found inside rootView.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are set up before data, and both run before loadData, so loadData can rely on
        // them.
        initViews();
        initData();
        if (!enableLazyLoad()) {
            loadData();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        delegate.onActivityCreated(savedInstanceState);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return delegate.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        delegate.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        delegate.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        delegate.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        delegate.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroyView() {
        // The delegate is torn down before super, the reverse of the setup methods, which call
        // super first.
        delegate.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        delegate.onDestroy();
        if (presenter != null) {
            // From here the presenter's getView() returns null, so results arriving later must
            // check for it.
            presenter.detachView();
        }
        // Unregisters only if isEventBusEnabled still returns true, matching the registration in
        // onCreate.
        if (isEventBusEnabled()) {
            EventBusHelper.unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public SupportFragmentDelegate getSupportDelegate() {
        return delegate;
    }

    @Override
    public ExtraTransaction extraTransaction() {
        return delegate.extraTransaction();
    }

    @Override
    public void enqueueAction(Runnable runnable) {
        delegate.enqueueAction(runnable);
    }

    @Override
    public void post(Runnable runnable) {
        delegate.post(runnable);
    }

    @Override
    public void onEnterAnimationEnd(@Nullable Bundle savedInstanceState) {
        delegate.onEnterAnimationEnd(savedInstanceState);
    }

    /**
     * The first time the fragment is visible.
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        // The delegate runs first; onFirstVisible is called only when lazy loading is on, since
        // otherwise loadData has already run.
        delegate.onLazyInitView(savedInstanceState);
        if (enableLazyLoad()) {
            onFirstVisible();
        }
    }

    @Override
    public void onSupportVisible() {
        delegate.onSupportVisible();
    }

    @Override
    public void onSupportInvisible() {
        delegate.onSupportInvisible();
        // Runs after the delegate each time the fragment stops being visible, not only once.
        onPauseFragment();
    }

    @Override
    public boolean isSupportVisible() {
        return delegate.isSupportVisible();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return delegate.onCreateFragmentAnimator();
    }

    @Override
    public FragmentAnimator getFragmentAnimator() {
        return delegate.getFragmentAnimator();
    }

    @Override
    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        delegate.setFragmentAnimator(fragmentAnimator);
    }

    @Override
    public void setFragmentResult(int resultCode, Bundle bundle) {
        delegate.setFragmentResult(resultCode, bundle);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        delegate.onFragmentResult(requestCode, resultCode, data);
    }

    @Override
    public void onNewBundle(Bundle args) {
        delegate.onNewBundle(args);
    }

    @Override
    public void putNewBundle(Bundle newBundle) {
        delegate.putNewBundle(newBundle);
    }

    @Override
    public boolean onBackPressedSupport() {
        return delegate.onBackPressedSupport();
    }
}
