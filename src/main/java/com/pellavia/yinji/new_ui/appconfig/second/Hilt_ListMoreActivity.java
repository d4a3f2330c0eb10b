/*
 * Base activity that connects a ListMoreActivity to Hilt. A context listener added in the
 * constructor calls inject, which gets the component from the lazily built
 * ActivityComponentManager, casts it to ListMoreActivityEntryPoint and injects the activity once.
 * getDefaultViewModelProviderFactory wraps the default factory so Hilt view models resolve against
 * this activity.
 */
package com.pellavia.yinji.new_ui.appconfig.second;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.pellavia.yinji.new_base.activity.MvpActivity;
import com.pellavia.yinji.new_base.presenter.BasePresenter;

import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ListMoreActivity<P extends BasePresenter> extends MvpActivity<P> implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Created on first use with double-checked locking; volatile makes the finished manager
     * visible to threads that skip the lock.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_ListMoreActivity() {
        // Must run before onCreate, so that injection happens when ComponentActivity reports the
        // context, ahead of any subclass code that follows super.onCreate.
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
                Hilt_ListMoreActivity.this.inject();
            }
        });
    }

    protected void inject() {
        if (!this.injected) {
            // Set before the component call, so a second callback does nothing even while
            // injection is under way.
            this.injected = true;
            ((ListMoreActivityEntryPoint) this.generatedComponent()).inject((ListMoreActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
