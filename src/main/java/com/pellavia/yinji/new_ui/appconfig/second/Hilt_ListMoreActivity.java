package com.pellavia.yinji.new_ui.appconfig.second;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.pellavia.yinji.new_base.activity.MvpActivity;
import com.pellavia.yinji.new_base.presenter.BasePresenter;

import r4.i_2;

/**
 * Base for ListMoreActivity. It injects once through ListMoreActivityEntryPoint when the
 * activity's context becomes available.
 */
public abstract class Hilt_ListMoreActivity<P extends BasePresenter> extends MvpActivity<P> implements r4.d_2 {
    private volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_ListMoreActivity() {
        // Registering in the constructor ties injection to the moment the context becomes
        // available.
        this.registerContextListener();
    }

    @Override
    public final Object r0() {
        return this.F0().r0();
    }

    protected dagger.hilt.android.internal.managers.a_2 createComponentManager() {
        return new dagger.hilt.android.internal.managers.a_2(this);
    }

    @Override
    public final dagger.hilt.android.internal.managers.a_2 F0() {
        // The volatile field is read outside the lock. The second null check inside the lock keeps
        // a racing thread from creating another manager.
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
        // The flag keeps injection to a single run even if the context callback fires again.
        if (!this.injected) {
            this.injected = true;
            ((ListMoreActivityEntryPoint) this.r0()).inject((ListMoreActivity) i_2.a(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
