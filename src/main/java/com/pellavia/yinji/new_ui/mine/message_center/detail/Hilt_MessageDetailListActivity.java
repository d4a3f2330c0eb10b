/*
 * Injects the fields of MessageDetailListActivity through a Hilt activity component as soon as the
 * activity's context becomes available. The constructor registers a listener that calls inject.
 * inject gets the component through a component manager that is created lazily under a lock, casts
 * the component to MessageDetailListComponent and passes this instance to it. The default
 * ViewModel factory is replaced by a Hilt factory that wraps the superclass default.
 */
package com.pellavia.yinji.new_ui.mine.message_center.detail;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pellavia.yinji.new_ui.course_knowledge_list.base.BaseSupportActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MessageDetailListActivity<DB extends ViewDataBinding> extends BaseSupportActivity<DB> implements GeneratedComponentManagerHolder {
  /**
   * Created at most once by componentManager; volatile so that the unlocked first null check sees
   * a fully built manager created on another thread.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_MessageDetailListActivity() {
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
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager(
      ) {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The second check inside the lock stops two threads that both saw null from each creating
        // their own manager.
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
    if (!injected) {
      // Set before injecting so a repeated context callback does nothing; the flag is never reset,
      // so injection through this method happens once per instance.
      injected = true;
      ((MessageDetailListComponent) generatedComponent()).inject((MessageDetailListActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
