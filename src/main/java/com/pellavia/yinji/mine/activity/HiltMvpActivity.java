/*
 * Base activity that adds Hilt field injection to the MVP activity hierarchy. The constructor
 * registers a context-available listener whose callback calls inject(). inject() gets the
 * generated component through componentManager() and passes the activity to
 * MyOrderActivityInjector. componentManager() builds the ActivityComponentManager lazily, once,
 * and later calls reuse it. getDefaultViewModelProviderFactory() wraps the inherited factory with
 * Hilt's activity factory.
 */
package com.pellavia.yinji.mine.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.pellavia.yinji.new_base.activity.MvpActivity;
import com.pellavia.yinji.new_base.presenter.BasePresenter;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class HiltMvpActivity<P extends BasePresenter> extends MvpActivity<P> implements GeneratedComponentManagerHolder {
    /**
     * Written once under componentManagerLock. It is volatile so the unlocked first check in
     * componentManager() sees a fully built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Makes inject() run at most once, even if the context-available callback fires again.
     */
    private boolean injected = false;

    HiltMvpActivity() {
        this.registerContextListener();
    }

    private void registerContextListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                HiltMvpActivity.this.inject();
            }
        });
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized(this.componentManagerLock) {
                // The second null check inside the lock stops two threads that both passed the
                // outer check from each creating a manager.
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            // Both casts need the runtime object to be a MyOrderActivity whose component
            // implements MyOrderActivityInjector; otherwise a ClassCastException is thrown here.
            MyOrderActivityInjector injector = (MyOrderActivityInjector)this.generatedComponent();
            MyOrderActivity activity = (MyOrderActivity)UnsafeCasts.unsafeCast(this);
            injector.inject(activity);
        }
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }
}
