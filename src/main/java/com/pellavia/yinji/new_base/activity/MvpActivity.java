/*
 * Ties a presenter to the activity lifecycle and hosts a fragment stack through Fragmentation's
 * SupportActivityDelegate. onCreate initialises the delegate, optionally registers with EventBus,
 * creates and attaches the presenter, then calls setupAfterCreate and initAfterPresenter in that
 * order. onDestroy detaches the presenter and unregisters from EventBus. The fragment navigation
 * methods forward to the delegate, so their behaviour is that library's.
 */
package com.pellavia.yinji.new_base.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.new_base.presenter.BasePresenter;
import com.pellavia.yinji.utils.EventBusHelper;

import me.yokeyword.fragmentation.anim.FragmentAnimator;
import me.yokeyword.fragmentation.ExtraTransaction;
import me.yokeyword.fragmentation.ISupportActivity;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportActivityDelegate;
import me.yokeyword.fragmentation.SupportHelper;

import mvp.BaseView;

public abstract class MvpActivity<P extends BasePresenter> extends BaseActivity implements BaseView, ISupportActivity {

    /**
     * Stays null when createPresenter returns null, so subclasses must check before use.
     */
    public P presenter;

    protected final String className = getClass().getSimpleName();

    /**
     * Created with this activity at construction but only usable after its onCreate call in
     * onCreate below.
     */
    final SupportActivityDelegate fragmentHelper = new SupportActivityDelegate(this);

    @Nullable
    protected abstract P createPresenter();

    protected abstract void initAfterPresenter();

    @Override
    protected void initData() {

    }

    /**
     * Override to return true to have the activity registered with EventBus in onCreate and
     * unregistered in onDestroy.
     */
    protected boolean usesEventBus() {
        return false;
    }

    protected Context getContext() {
        return this;
    }

    protected void openActivity(Class<?> cls, Bundle bundle) {
        startActivityWithBundle(cls, bundle);
    }

    @Override
    public Context getViewContext() {
        // Returns this activity through getActivityInstance, so overriding that method changes
        // both.
        return getActivityInstance();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Detached before super.onDestroy so the presenter drops its view before the activity
        // tears down.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
        if (usesEventBus()) {
            EventBusHelper.unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    protected Activity getActivityInstance() {
        return this;
    }

    /**
     * 加载多个根Fragment
     */
    public void loadMultiRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        // showPosition picks which of toFragments is shown; the others are loaded hidden.
        fragmentHelper.loadMultipleRootFragment(containerId, showPosition, toFragments);
    }

    public void loadRootFragment(int containerId, @NonNull ISupportFragment toFragment) {
        fragmentHelper.loadRootFragment(containerId, toFragment);
    }

    /**
     * 获取栈内的fragment对象
     *
     * @param fragmentClass 目标fragment的class
     */
    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return SupportHelper.findFragment(getSupportFragmentManager(), fragmentClass);
    }

    @Override
    protected abstract int getLayoutId();

    @Override
    protected abstract void initView();

    protected void setupAfterCreate() {

    }

    public void onFragmentAttached(ISupportFragment fragment) {

    }

    public void popBackStack() {
        fragmentHelper.pop();
    }

    /**
     * Loads toFragment as the container's root fragment, passing addToBack and allowAnim through
     * to the delegate.
     */
    public void replaceFragment(int containerId, ISupportFragment toFragment, boolean addToBack, boolean allowAnim) {
        fragmentHelper.loadRootFragment(containerId, toFragment, addToBack, allowAnim);
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        fragmentHelper.popTo(targetFragmentClass, includeTargetFragment);
    }

    public void popToWithAction(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable solvingTask) {
        fragmentHelper.popTo(targetFragmentClass, includeTargetFragment, solvingTask);
    }

    public void popToWithActionDelay(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable solvingTask, int delay) {
        // Posts to the decor view's queue, so the pop runs on the main thread after delay
        // milliseconds.
        getWindow().getDecorView().postDelayed(
                () -> fragmentHelper.popTo(targetFragmentClass, includeTargetFragment, solvingTask), delay);
    }

    @Override
    public void onBackPressed() {
        // Back presses go to the delegate instead of the default Activity handling.
        fragmentHelper.onBackPressed();
    }

    public void startFragment(ISupportFragment toFragment) {
        // Shows toFragment and hides the others rather than pushing a new fragment.
        fragmentHelper.showHideFragment(toFragment);
    }

    public void startWithPopTo(ISupportFragment toFragment, ISupportFragment targetFragment) {
        // Pops back to the target's class while keeping the target itself, then starts toFragment.
        fragmentHelper.startWithPopTo(toFragment, targetFragment.getClass(), false);
    }

    @Override
    public FragmentAnimator getFragmentAnimator() {
        return fragmentHelper.getFragmentAnimator();
    }

    @Override
    public void onBackPressedSupport() {
        fragmentHelper.onBackPressedSupport();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化fragmentation
        fragmentHelper.onCreate(savedInstanceState);
        // Runs before the presenter is created, so an event delivered this early finds presenter
        // still null.
        if (usesEventBus()) {
            EventBusHelper.register(this);
        }
        // Created only after the delegate is initialised, and attached before the subclass hooks
        // run so they can use it.
        this.presenter = this.createPresenter();
        if (this.presenter != null) {
            this.presenter.attachView(this);
        }
        setupAfterCreate();
        this.initAfterPresenter();
    }

    public ISupportFragment getTopFragment() {
        return SupportHelper.getTopFragment(getSupportFragmentManager());
    }

    @Override
    public void post(Runnable runnable) {
        fragmentHelper.post(runnable);
    }

    @Override
    public SupportActivityDelegate getSupportDelegate() {
        return this.fragmentHelper;
    }

    public void replaceWithFragment(ISupportFragment toFragment) {
        // Starts toFragment and pops the fragment that was on top.
        fragmentHelper.startWithPop(toFragment);
    }

    @Override
    public ExtraTransaction extraTransaction() {
        return this.fragmentHelper.extraTransaction();
    }

    @Override
    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        fragmentHelper.setFragmentAnimator(fragmentAnimator);
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return fragmentHelper.onCreateFragmentAnimator();
    }

    public void startForResult(ISupportFragment toFragment, int requestCode) {
        fragmentHelper.startForResult(toFragment, requestCode);
    }

    public void startPopTo(ISupportFragment toFragment, Class<?> targetFragmentClass, boolean includeTargetFragment) {
        // includeTargetFragment decides whether the target class itself is popped as well.
        fragmentHelper.startWithPopTo(toFragment, targetFragmentClass, includeTargetFragment);
    }
}
