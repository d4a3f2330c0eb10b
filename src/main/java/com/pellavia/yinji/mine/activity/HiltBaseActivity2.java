/*
 * Gives an activity base class a Hilt component manager that is built lazily, and injects the
 * activity's members once a context becomes available. The constructor registers a context
 * listener that calls inject(). inject() gets the generated component through componentManager()
 * and casts it to NewAddressActivityComponent. It then injects this instance cast as
 * NewAddressActivity. componentManager() builds its manager at most once per instance by using
 * double-checked locking.
 */
package com.pellavia.yinji.mine.activity;

import com.pellavia.yinji.global.BaseActivity;

import dagger.hilt.internal.UnsafeCasts;

abstract class HiltBaseActivity2 extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * Volatile so that the unlocked null check in componentManager() sees a fully built manager
   * published by another thread.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  HiltBaseActivity2() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(
        new androidx.activity.contextaware.OnContextAvailableListener() {
      @java.lang.Override
      public void onContextAvailable(android.content.Context context) {
        inject();
      }
    });
  }

  @java.lang.Override
  public final java.lang.Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @java.lang.Override
  public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the superclass's default factory into Hilt's activity factory, so the result includes
    // it.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
      this, super.getDefaultViewModelProviderFactory());
  }

  @java.lang.Override
  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // This second check inside the lock stops two threads that both saw null from each
        // creating a manager, so only one is ever stored.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates a new component manager each time it's called.
   */
  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  // Runs the member injection only once, on the first available context.
  protected void inject() {
    if (!injected) {
      injected = true;
      ((NewAddressActivityComponent) generatedComponent()).inject(((NewAddressActivity) UnsafeCasts.unsafeCast(this)));
    }
  }
}
