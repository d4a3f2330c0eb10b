/*
 * Base activity that hooks a ConfigPageActivity into Hilt. The constructor registers a listener
 * that injects the activity as soon as its context is available, using the component held by a
 * lazily created ActivityComponentManager. The view-model factory is also routed through Hilt, so
 * Hilt view models can be created from this activity.
 */
package com.pellavia.yinji.new_ui.appconfig.page;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.pellavia.yinji.new_base.activity.MvpActivity;
import com.pellavia.yinji.new_base.presenter.BasePresenter;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ConfigPageActivity<P extends BasePresenter> extends MvpActivity<P> implements GeneratedComponentManagerHolder {
    /**
     * Volatile and created under componentManagerLock with a second null check, so only one
     * manager exists even if several threads ask for it first.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_ConfigPageActivity() {
        // Registered in the constructor because the listener must be in place before onCreate,
        // where ComponentActivity reports that the context is available.
        this.registerContextListener();
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    @Override
    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    private void registerContextListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener(){

            @Override
            public void onContextAvailable(Context context) {
                Hilt_ConfigPageActivity.this.inject();
            }
        });
    }

    protected void inject() {
        // The flag keeps a repeated context callback from injecting twice.
        if (!this.injected) {
            this.injected = true;
            ((ConfigPageActivityEntryPoint) this.generatedComponent()).inject((ConfigPageActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
