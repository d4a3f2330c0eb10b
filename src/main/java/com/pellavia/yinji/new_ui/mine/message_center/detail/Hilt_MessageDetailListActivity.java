package com.pellavia.yinji.new_ui.mine.message_center.detail;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pellavia.yinji.new_ui.course_knowledge_list.base.BaseSupportActivity;

import r4.d_2;
import r4.i_2;

/**
 * Base for MessageDetailListActivity that injects its fields once a context is available. inject()
 * casts this activity to MessageDetailListActivity, so only that subclass may extend it.
 */
public abstract class Hilt_MessageDetailListActivity<DB extends ViewDataBinding> extends BaseSupportActivity<DB> implements d_2 {
  private volatile dagger.hilt.android.internal.managers.a_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_MessageDetailListActivity() {
    // Registering in the constructor guarantees the listener exists before onCreate dispatches
    // context availability.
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
    return dagger.hilt.android.internal.lifecycle.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final dagger.hilt.android.internal.managers.a_2 F0(
      ) {
    // Double-checked locking on a volatile field, so at most one component manager is created even
    // with concurrent callers.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected dagger.hilt.android.internal.managers.a_2 createComponentManager(
      ) {
    return new dagger.hilt.android.internal.managers.a_2(this);
  }

  protected void inject() {
    // The flag turns repeated context callbacks into a single injection.
    if (!injected) {
      injected = true;
      ((MessageDetailListComponent) r0()).inject((MessageDetailListActivity) i_2.a(this));
    }
  }

  @Override
  public final Object r0() {
    return F0().r0();
  }
}
