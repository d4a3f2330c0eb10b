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
import me.yokeyword.fragmentation.d_2;
import me.yokeyword.fragmentation.e_2;
import me.yokeyword.fragmentation.f_2;
import me.yokeyword.fragmentation.h_2;

import mvp.BaseView;

/**
 * Base activity that ties a presenter to the activity lifecycle and forwards fragment navigation
 * to fragmentHelper.
 */
public abstract class MvpActivity<P extends BasePresenter> extends BaseActivity implements BaseView, d_2 {

    public P presenter;

    /**
     * Computed at construction from the runtime subclass, not from this base class.
     */
    protected final String className = getClass().getSimpleName();

    final f_2 fragmentHelper = new f_2(this);

    /**
     * May return null, and the activity then runs without a presenter.
     */
    @Nullable
    protected abstract P createPresenter();

    protected abstract void initAfterPresenter();

    @Override
    protected void initData() {

    }

    /**
     * Read in both onCreate and onDestroy, so it must return the same value for the activity's
     * whole lifetime. Otherwise registration and unregistration get out of step.
     */
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    public Context getViewContext() {
        return getActivityInstance();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before super.onDestroy. Nothing is done if createPresenter
        // returned null.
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
    public void loadMultiRootFragment(int containerId, int showPosition, e_2... toFragments) {
        fragmentHelper.k(containerId, showPosition, toFragments);
    }

    public void loadRootFragment(int containerId, @NonNull e_2 toFragment) {
        fragmentHelper.l(containerId, toFragment);
    }

    /**
     * 获取栈内的fragment对象
     *
     * @param fragmentClass 目标fragment的class
     */
    public <T extends e_2> T findFragment(Class<T> fragmentClass) {
        return h_2.b(getSupportFragmentManager(), fragmentClass);
    }

    @Override
    protected abstract int getLayoutId();

    @Override
    protected abstract void initView();

    protected void setupAfterCreate() {

    }

    public void onFragmentAttached(e_2 fragment) {

    }

    public void popBackStack() {
        fragmentHelper.u();
    }

    public void replaceFragment(int containerId, e_2 toFragment, boolean addToBack, boolean allowAnim) {
        fragmentHelper.m(containerId, toFragment, addToBack, allowAnim);
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        fragmentHelper.v(targetFragmentClass, includeTargetFragment);
    }

    public void popToWithAction(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable solvingTask) {
        fragmentHelper.w(targetFragmentClass, includeTargetFragment, solvingTask);
    }

    public void popToWithActionDelay(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable solvingTask, int delay) {
        fragmentHelper.x(targetFragmentClass, includeTargetFragment, solvingTask, delay);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back handling rests entirely with
        // fragmentHelper.
        fragmentHelper.o();
    }

    public void startFragment(e_2 toFragment) {
        fragmentHelper.D(toFragment);
    }

    public void startWithPopTo(e_2 toFragment, e_2 targetFragment) {
        fragmentHelper.E(toFragment, targetFragment);
    }

    @Override
    public FragmentAnimator n() {
        return fragmentHelper.g();
    }

    @Override
    public void o() {
        fragmentHelper.p();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化fragmentation
        fragmentHelper.q(savedInstanceState);
        if (usesEventBus()) {
            EventBusHelper.register(this);
        }
        // The presenter is created after event bus registration and attached before
        // setupAfterCreate and initAfterPresenter, so both can use it whenever it is non-null.
        this.presenter = this.createPresenter();
        if (this.presenter != null) {
            this.presenter.attachView(this);
        }
        setupAfterCreate();
        this.initAfterPresenter();
    }

    public e_2 getTopFragment() {
        return h_2.j(getSupportFragmentManager());
    }

    @Override
    public void post(Runnable runnable) {
        fragmentHelper.y(runnable);
    }

    @Override
    public f_2 q() {
        return this.fragmentHelper;
    }

    public void replaceWithFragment(e_2 toFragment) {
        fragmentHelper.F(toFragment);
    }

    @Override
    public me.yokeyword.fragmentation.b s() {
        return this.fragmentHelper.e();
    }

    @Override
    public void t(FragmentAnimator fragmentAnimator) {
        fragmentHelper.B(fragmentAnimator);
    }

    @Override
    public FragmentAnimator j() {
        return fragmentHelper.r();
    }

    public void startForResult(e_2 toFragment, int requestCode) {
        fragmentHelper.G(toFragment, requestCode);
    }

    public void startPopTo(e_2 toFragment, Class<?> targetFragmentClass, boolean includeTargetFragment) {
        fragmentHelper.J(toFragment, targetFragmentClass, includeTargetFragment);
    }
}
