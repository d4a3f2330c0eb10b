/*
 * Base class that lets Hilt inject PaperReportFragment. It wraps the host context so the
 * fragment's component can be reached through it, creates that component on demand, and performs
 * injection a single time. Both onAttach overloads call super, then initContext, then
 * injectInternal, which casts the component to PaperReportFragmentInjector and injects the
 * fragment. Contexts returned by getContext and onGetLayoutInflater are wrapped, and view models
 * are obtained through Hilt's fragment factory.
 */
package com.pellavia.yinji.new_ui.question_bank.report;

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

public abstract class Hilt_PaperReportFragment<DB extends ViewDataBinding> extends BaseFragment<DB> implements GeneratedComponentManagerHolder {
  /**
   * Created from the first host context and then reused; onAttach(Activity) compares its activity
   * with the one now attaching.
   */
  private ContextWrapper contextWrapper;
  
  /**
   * True when the get-context fix is disabled; getContext then keeps returning the wrapper after
   * detach.
   */
  private boolean contextFlag;
  
  /**
   * Volatile so a thread taking the fast path in componentManager never sees a half-built manager.
   */
  private volatile FragmentComponentManager cachedComponentManager;
  
  private final Object componentLock = new Object();
  
  /**
   * Keeps injection to one run even though both onAttach overloads can be invoked during one
   * attach.
   */
  private boolean injected = false;
  
  private void initContext() {
    // Later calls return at once, so the wrapper and flag reflect only the first host context.
    if (this.contextWrapper == null) {
      this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    } 
  }
  
  @Override
  public final FragmentComponentManager componentManager() {
    // The first null check avoids locking after creation, and the second, under the lock, keeps a
    // racing thread from creating a second manager.
    if (this.cachedComponentManager == null)
      synchronized (this.componentLock) {
        if (this.cachedComponentManager == null)
          this.cachedComponentManager = createComponentManager(); 
      }  
    return this.cachedComponentManager;
  }
  
  /**
   * Subclasses can override this; componentManager invokes it no more than once per fragment.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }
  
  protected void injectInternal() {
    if (!this.injected) {
      // Flag is set before the inject call, so a re-entrant call returns without injecting twice.
      this.injected = true;
      ((PaperReportFragmentInjector)generatedComponent()).injectFragment((PaperReportFragment)UnsafeCasts.unsafeCast(this));
    } 
  }
  
  @Override
  public Context getContext() {
    // Without a host context and with the fix enabled, behave like a detached fragment.
    if (super.getContext() == null && !this.contextFlag)
      return null; 
    // Covers getContext being called before onAttach has built the wrapper.
    initContext();
    return this.contextWrapper;
  }
  
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory serves view models registered in its map.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
  
  @Override
  @CallSuper
  public void onAttach(Context paramContext) {
    // Calling super first makes super.getContext() available to initContext.
    super.onAttach(paramContext);
    initContext();
    injectInternal();
  }
  
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle paramBundle) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(paramBundle);
    // Views inflated through this inflater see a context that reaches the fragment's component.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }
  
  @Override
  public final Object generatedComponent() {
    // Creates the component manager on first use through componentManager.
    return componentManager().generatedComponent();
  }
  
  @Override
  @MainThread
  @CallSuper
  public void onAttach(Activity paramActivity) {
    boolean bool;
    super.onAttach(paramActivity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // Accepts a first attach or a re-attach to the same activity; any other activity means this
    // fragment instance was kept across hosts.
    if (contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == paramActivity) {
      bool = true;
    } else {
      bool = false;
    } 
    // Fails with IllegalStateException and this message if the attaching activity differs.
    Preconditions.checkState(bool, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    injectInternal();
  }
}
