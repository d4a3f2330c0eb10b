/*
 * Injects DepositOrderDetailAct's dependencies as soon as its context becomes available, through
 * an activity component that is built the first time it is asked for. The constructor registers a
 * listener that calls inject(). inject() gets the component from generatedComponent(), which goes
 * through componentManager(); that method creates the manager under a lock on first use. The
 * injected flag makes any repeated context callback a no-op.
 */
package com.pellavia.yinji.new_ui.mine.order.deposit_detail;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.pellavia.yinji.new_base.activity.MvpActivity;
import com.pellavia.yinji.new_base.presenter.BasePresenter;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for DepositOrderDetailAct that injects its fields on context availability. inject() casts this
 * activity to DepositOrderDetailAct, so only that subclass may extend it.
 */
public abstract class Hilt_DepositOrderDetailAct<P extends BasePresenter> extends MvpActivity<P> implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * Volatile so a thread that skips the lock in componentManager() sees the manager only once it
   * is fully built.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_DepositOrderDetailAct() {
    registerOnContextAvailableListener();
  }

  private void registerOnContextAvailableListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so ViewModels requested by this activity can be supplied through
    // Hilt's activity-level bindings.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager(
      ) {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager(
      ) {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  protected void inject() {
    // The flag is set before injecting, so every later call to inject() returns at once.
    if (!injected) {
      injected = true;
      ((DepositOrderDetailActComponent) generatedComponent()).inject((DepositOrderDetailAct) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
