/*
 * Base for CourseTimetableFragment that injects it through CourseTimetableFragmentComponent when
 * it attaches. Each onAttach overload runs initContext to wrap the host context a single time,
 * then injectFragment, which gets the component from a lazily built FragmentComponentManager. The
 * injected flag limits injection to the first call. getContext hands out the wrapper,
 * onGetLayoutInflater clones the inflater into a component wrapper, and the ViewModel factory is
 * wrapped so ViewModels can be injected.
 */
package com.pellavia.yinji.new_ui.course_detail.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pellavia.yinji.jetpack_mvvm.fragment.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CourseTimetableFragment<DB extends ViewDataBinding> extends BaseFragment<DB> implements GeneratedComponentManagerHolder {
  /**
   * Host context wrapper built on first attach and returned by every later getContext.
   */
  private ContextWrapper componentContext;

  /**
   * Result of FragmentGetContextFix.isFragmentGetContextFixDisabled; when true, getContext keeps
   * returning the wrapper even after the base context is null.
   */
  private boolean flagsEnabled;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking on a volatile field: callers that find a manager skip the lock, and
    // the recheck stops a second one from being made.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void injectFragment() {
    if (!injected) {
      // injected is set before injecting so a second onAttach callback skips it, and the cast
      // requires this object to be a CourseTimetableFragment.
      injected = true;
      ((CourseTimetableFragmentComponent) generatedComponent()).inject(UnsafeCasts.<CourseTimetableFragment>unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // With no base context yet and the flag still false, null is returned and the wrapper is left
    // unbuilt.
    if (super.getContext() == null && !flagsEnabled) {
      return null;
    }
    initContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  private void initContext() {
    // The wrapper is created once; later attaches reuse it, which is why onAttach(Activity) checks
    // that it belongs to the same activity.
    if (componentContext == null) {
      componentContext =
          FragmentComponentManager.createContextWrapper(super.getContext(), this);
      flagsEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater around a component wrapper gives views inflated here access to this
    // fragment's injection context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Fails with the message if the existing wrapper belongs to another activity, as when the same
    // fragment instance is attached to a new activity.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext)
        == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // One attach can run both overloads; the cached wrapper and injected flag make the second run
    // do nothing.
    initContext();
    injectFragment();
  }
}
