/*
 * Adds Hilt injection to a data-binding BaseFragment for QuestionBankWrongBookDetailFragment. When
 * the fragment attaches, the host context is wrapped, a FragmentComponentManager is created
 * lazily, and the fragment is injected once through its entry-point interface. getContext and
 * onGetLayoutInflater return component-aware wrappers, and the default ViewModel factory is routed
 * through Hilt. The wrapped context, manager and injected flag are shared state, and both onAttach
 * overloads wrap the context before injecting.
 */
package com.pellavia.yinji.new_ui.question_bank.wrong;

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
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_QuestionBankWrongBookDetailFragment<DB extends ViewDataBinding> extends BaseFragment<DB> implements GeneratedComponentManagerHolder {
  /**
   * Wrapped host context; it is assigned only while null and is never cleared by the code here.
   */
  private ContextWrapper componentContext;

  /**
   * FragmentGetContextFix result for the host context, taken with componentContext; getContext
   * reads it when super's context is null.
   */
  private boolean hasSuperContext;

  /**
   * Volatile with the lock below makes double-checked creation safe, so only one manager exists
   * even if componentManager() is called from several threads.
   */
  private volatile FragmentComponentManager componentManager;

  /**
   * Private monitor for creating componentManager the first time; code outside this class cannot
   * lock on it.
   */
  private final Object componentLock = new Object();

  /**
   * Becomes true just before injectFragment, so a repeated attach does not inject again.
   */
  private boolean injected = false;

  /**
   * Wraps only once: later calls leave the first wrapper in place even if the host context
   * differs.
   */
  private void initializeContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasSuperContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // Second check under the lock covers a thread that created the manager while this one was
        // blocked.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the manager that builds this fragment's component.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Injects the fragment through its generated entry point, only once.
   */
  protected void inject() {
    if (!injected) {
      // Setting the flag first means a failed injectFragment call is not retried on a later
      // attach.
      injected = true;
      ((QuestionBankWrongBookDetailFragmentComponent) generatedComponent()).injectFragment((QuestionBankWrongBookDetailFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Null super context with hasSuperContext false returns null; with hasSuperContext true, the
    // wrapped context is returned, or built, despite the null super context.
    if (super.getContext() == null && !hasSuperContext) {
      return null;
    }
    initializeContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory serves Hilt-bound ViewModels and keeps the inherited factory as its
    // fallback.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    // Calling super first makes super.getContext() available to initializeContext.
    super.onAttach(context);
    initializeContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned into a wrapper tied to this fragment so inflated views can reach its
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // Goes through componentManager, whose first call creates the manager.
    return componentManager().generatedComponent();
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // An earlier wrapped context must come from this same activity, otherwise the state check
    // throws, since componentContext would still refer to the previous host.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    inject();
  }
}
