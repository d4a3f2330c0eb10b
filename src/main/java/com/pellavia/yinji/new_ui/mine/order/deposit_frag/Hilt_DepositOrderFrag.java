/*
 * Injects DepositOrderFrag when it attaches, and routes getContext() and layout inflation through
 * a context wrapper tied to this fragment. Both onAttach overloads call initContext(), which
 * builds the wrapper from the host context once, and then inject(). inject() gets
 * DepositOrderFragComponent through componentManager() and hands it this fragment. The injected
 * flag limits injection to one time. onAttach(Activity) also checks that a repeat attach comes
 * from the activity the wrapper was built on.
 */
package com.pellavia.yinji.new_ui.mine.order.deposit_frag;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.pellavia.yinji.new_base.fragment.MvpFragment;
import com.pellavia.yinji.new_base.presenter.BasePresenter;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for DepositOrderFrag. On attach it builds a wrapped context once and injects the fragment
 * once through DepositOrderFragComponent.
 */
public abstract class Hilt_DepositOrderFrag<T extends BasePresenter> extends MvpFragment<T> implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    private ContextWrapper contextWrapper;
    private boolean disableGetContextFix;
    /**
     * Volatile so the double-checked creation in componentManager() publishes a fully built
     * manager.
     */
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    @Override
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    private void initContext() {
        // Only the first call builds the wrapper and reads the flag; later attaches reuse both,
        // which is why onAttach(Activity) checks the activity.
        if (this.contextWrapper == null) {
            this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // disableGetContextFix can only be true after initContext ran, so when detached this
        // returns null, or the wrapper kept from the earlier attach if the fix is disabled.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        this.initContext();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        // super.onAttach runs first so super.getContext() is set when initContext reads it.
        super.onAttach(context);
        this.initContext();
        this.inject();
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((DepositOrderFragComponent) this.generatedComponent()).inject((DepositOrderFrag) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned with a context built from this fragment, not reused as
        // is.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    @MainThread
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // True on the first attach, when there is no wrapper yet, or when the wrapper's activity
        // is this one; otherwise checkState throws.
        boolean sameActivity = contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity;
        dagger.hilt.internal.Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContext();
        this.inject();
    }
}
