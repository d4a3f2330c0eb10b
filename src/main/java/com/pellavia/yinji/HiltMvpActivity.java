package com.pellavia.yinji;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.pellavia.yinji.new_base.activity.MvpActivity;
import com.pellavia.yinji.new_base.presenter.BasePresenter;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base activity that injects {@link MainActivity} through its generated Hilt component.
 */

abstract class HiltMvpActivity<P extends BasePresenter> extends MvpActivity<P> implements GeneratedComponentManagerHolder {

    /**
     * volatile is needed for the double-checked lock in componentManager(), so other threads see a fully built
     * manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    HiltMvpActivity() {
        super();
        // Registered in the constructor so injection runs when the context becomes available,
        // before subclass code after super.onCreate.
        registerInjector();
    }

    private void registerInjector() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt can build this activity's view models.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Returns the component manager, creating it lazily.
     */
    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the manager is created at most once, and later calls skip the
        // lock.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Used to create the component manager.
     *
     * @return The generated {@link ActivityComponentManager}.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * The flag makes repeat calls no-ops. The result of UnsafeCasts.unsafeCast(this) must be a MainActivity, or the
     * cast throws.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            // Injects only once, through the generated component
            ((MainActivityComponent) generatedComponent()).inject((MainActivity) UnsafeCasts.unsafeCast(this));
        }
    }

}
