/*
 * Base class that lets Hilt inject a fragment. It wraps the host context so lookups made through
 * the fragment's context reach the fragment's component, builds that component lazily, and injects
 * the fragment once. Each onAttach overload runs super first, then initContext, then
 * injectInternal, which casts the component to QuestionBankPaperPreviewInjector and passes the
 * fragment in. getContext and onGetLayoutInflater hand out wrapped contexts, and
 * getDefaultViewModelProviderFactory sends ViewModel creation through Hilt's fragment factory.
 */
package com.pellavia.yinji.new_ui.question_bank.preview;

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

public abstract class Hilt_QuestionBankPaperPreviewFragment<DB extends ViewDataBinding> extends BaseFragment<DB> implements GeneratedComponentManagerHolder {
  /**
   * Built once, from the first host context seen, and kept afterwards; onAttach(Activity) checks
   * that its activity matches any later host.
   */
  private ContextWrapper contextWrapper;
  
  /**
   * True when the get-context fix is disabled, which makes getContext keep returning the wrapper
   * after the host context is gone.
   */
  private boolean contextFlag;
  
  /**
   * Volatile so that the unlocked null check in componentManager sees a fully built manager that
   * another thread published.
   */
  private volatile FragmentComponentManager cachedComponentManager;
  
  private final Object componentLock = new Object();
  
  /**
   * Lets only the first of the onAttach overloads, which can both run during one attach, perform
   * injection.
   */
  private boolean injected = false;
  
  private void initContext() {
    // Only the first call builds the wrapper and reads the flag, so later calls do nothing and the
    // wrapper stays tied to the first host context.
    if (this.contextWrapper == null) {
      this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    } 
  }
  
  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the outer check skips the lock once the manager exists, and the
    // inner check stops two threads that both saw null from building two managers.
    if (this.cachedComponentManager == null)
      synchronized (this.componentLock) {
        if (this.cachedComponentManager == null)
          this.cachedComponentManager = createComponentManager(); 
      }  
    return this.cachedComponentManager;
  }
  
  /**
   * Hook for the manager instance; componentManager calls it at most once per fragment.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }
  
  protected void injectInternal() {
    if (!this.injected) {
      // Set before injecting, so a call that re-enters during injection does not inject a second
      // time.
      this.injected = true;
      ((QuestionBankPaperPreviewInjector)generatedComponent()).injectFragment((QuestionBankPaperPreviewFragment)UnsafeCasts.unsafeCast(this));
    } 
  }
  
  @Override
  public Context getContext() {
    // Without a host context and with the fix enabled, behave like a detached fragment.
    if (super.getContext() == null && !this.contextFlag)
      return null; 
    // Builds the wrapper here if getContext runs before onAttach has.
    initContext();
    return this.contextWrapper;
  }
  
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so that view models registered in Hilt's map are built by Hilt.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
  
  @Override
  @CallSuper
  public void onAttach(Context paramContext) {
    // Super runs first so that super.getContext() is set when initContext wraps it.
    super.onAttach(paramContext);
    initContext();
    injectInternal();
  }
  
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle paramBundle) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(paramBundle);
    // The cloned inflater carries a wrapper, so views inflated for this fragment can reach its
    // component.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }
  
  @Override
  public final Object generatedComponent() {
    // Goes through componentManager, which creates the manager on first use.
    return componentManager().generatedComponent();
  }
  
  @Override
  @MainThread
  @CallSuper
  public void onAttach(Activity paramActivity) {
    boolean bool;
    super.onAttach(paramActivity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // Passes when no wrapper exists yet or when the wrapper still resolves to this same activity;
    // a different activity means this instance was kept across hosts.
    if (contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == paramActivity) {
      bool = true;
    } else {
      bool = false;
    } 
    // Throws IllegalStateException with this message when the check fails.
    Preconditions.checkState(bool, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    injectInternal();
  }
}
