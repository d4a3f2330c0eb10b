/*
 * Base class that connects QuestionBankHistoryFragment to a per-fragment Hilt component. On attach
 * it wraps the host context and then injects the fragment's fields once, through
 * QuestionBankHistoryFragmentEntryPoint, which the lazily built component implements. getContext
 * and the layout inflater hand out that wrapped context, so lookups and inflated views see the
 * fragment's component. The default view-model factory is replaced by Hilt's, so view models come
 * from the graph. The methods share three pieces of state: the wrapper, the injected flag and the
 * component manager.
 */
package com.pellavia.yinji.new_ui.question_bank.history;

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

public abstract class Hilt_QuestionBankHistoryFragment<DB extends ViewDataBinding> extends BaseFragment<DB> implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * Guards inject so that a second attach does not inject the fields a second time.
   */
  private boolean injected = false;

  private ContextWrapper contextWrapper;

  private boolean disableGetContextFix;

  /**
   * Double-checked locking builds the manager at most once, even with several threads. volatile
   * ensures that a thread reading the field without taking the lock sees a fully built object.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Subclasses may override this to supply a different manager; it is called only while holding
   * the lock, at most once.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  private void initializeComponentContext() {
    if (contextWrapper == null) {
      // The wrapper and the flag are set together and only on the first call; later attaches reuse
      // the same wrapper.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      QuestionBankHistoryFragmentEntryPoint entryPoint = ((QuestionBankHistoryFragmentEntryPoint) generatedComponent());
      QuestionBankHistoryFragment demoFragment = (QuestionBankHistoryFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
      entryPoint.injectQuestionBankHistoryFragment(demoFragment);
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Before the wrapper has been built the flag is false, so this returns null when no host
    // context exists. After detach, if the flag was read as true, the old wrapper is still
    // returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Rejects a re-attach to a different activity. The wrapper is kept across attaches, so without
    // this check the fragment would keep using the old activity's component.
    dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    // Injection runs after the wrapper exists and before any subclass code that follows its call
    // to super.onAttach, so the injected fields are ready there.
    inject();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // cloneInContext keeps the inflater's settings but inflates against a wrapper, so inflated
    // views resolve the fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
