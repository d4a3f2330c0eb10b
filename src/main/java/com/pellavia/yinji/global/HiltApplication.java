/*
 * Supplies the Hilt application component for ScApplication and injects its fields once, at the
 * start of onCreate. componentManager builds DaggerAppComponent through its supplier when
 * generatedComponent asks for it. hiltInternalInject casts that component to ScApplicationInjector
 * to inject this application.
 */
package com.pellavia.yinji.global;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of ScApplication: holds the application component (DaggerAppComponent) and injects
 * ScApplication's fields in onCreate, before ScApplication's own code runs.
 */
public abstract class HiltApplication extends Application implements GeneratedComponentManagerHolder {
    /**
     * Guards hiltInternalInject, so a second call, from an override or a repeated onCreate,
     * injects nothing.
     */
    private boolean injected = false;

    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            // Passes this application into the context module, so bindings in the component can
            // obtain the application context.
            return DaggerAppComponent.builder()
                    .applicationContextModule(new ApplicationContextModule(HiltApplication.this))
                    .build();
        }
    });

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @CallSuper
    @Override
    public void onCreate() {
        hiltInternalInject();
        super.onCreate();
    }

    protected void hiltInternalInject() {
        if (!injected) {
            injected = true;
            ((ScApplicationInjector) generatedComponent()).inject(UnsafeCasts.<ScApplication>unsafeCast(this));
        }
    }
}
