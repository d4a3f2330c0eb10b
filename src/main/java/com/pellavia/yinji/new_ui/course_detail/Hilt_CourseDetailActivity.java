/*
 * Base for the course detail activity that injects it through CourseDetailActivityComponent as
 * soon as the activity's context becomes available. The constructor registers a context listener,
 * and that listener calls injectActivity. injectActivity asks the lazily created
 * ActivityComponentManager for the component and injects this instance. The injected flag keeps
 * injection to a single run, and the default ViewModel factory is wrapped so injected ViewModels
 * can be created.
 */
package com.pellavia.yinji.new_ui.course_detail;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pellavia.yinji.new_ui.course_knowledge_list.base.BaseSupportActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CourseDetailActivity<DB extends ViewDataBinding> extends BaseSupportActivity<DB> implements GeneratedComponentManagerHolder {
  /**
   * volatile so the double-checked read in componentManager sees a fully constructed manager on
   * any thread.
   */
  private volatile ActivityComponentManager activityComponentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  Hilt_CourseDetailActivity() {
    super();
    // Registering in the constructor puts the listener in place before the context is made
    // available, so the injection callback cannot be missed.
    addInjectionListener();
  }

  private void addInjectionListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the base factory so ViewModels requested from this activity can be built with injected
    // dependencies, falling back to the base factory otherwise.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (activityComponentManager == null) {
      synchronized (componentLock) {
        // The second null check inside the lock stops two threads that both saw null from each
        // creating a manager.
        if (activityComponentManager == null) {
          activityComponentManager = createComponentManager();
        }
      }
    }
    return activityComponentManager;
  }

  /**
   * Creates a new component manager each time it is called. In most cases, one should use the accessor
   * {@link #componentManager()}.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void injectActivity() {
    if (!injected) {
      // The flag is set before injecting so a repeated callback does nothing, and the unsafe cast
      // assumes this object really is a CourseDetailActivity.
      injected = true;
      ((CourseDetailActivityComponent) generatedComponent()).inject(UnsafeCasts.<CourseDetailActivity>unsafeCast(this));
    }
  }


  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
