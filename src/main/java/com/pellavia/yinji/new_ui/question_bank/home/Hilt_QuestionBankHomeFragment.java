/*
 * Connects dependency injection to the lifecycle of QuestionBankHomeFragment. Each onAttach
 * overload first wraps the host context once in injectContext. It then calls inject, which asks
 * componentManager for the lazily built fragment component and injects the concrete fragment, only
 * on the first call. getContext and onGetLayoutInflater hand out contexts wrapped around this
 * fragment, so lookups made through them reach its component, and
 * getDefaultViewModelProviderFactory routes view model creation through the injection-aware
 * factory. Both onAttach overloads call injectContext before inject, so the wrapper is in place
 * before injection runs.
 */
package com.pellavia.yinji.new_ui.question_bank.home;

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

public abstract class Hilt_QuestionBankHomeFragment<DB extends ViewDataBinding> extends BaseFragment<DB> implements GeneratedComponentManagerHolder {
   private ContextWrapper contextWrapper;

   /**
    * Volatile so the double-checked locking in componentManager never exposes a half-built manager
    * to another thread.
    */
   private volatile FragmentComponentManager componentManager;

   private final Object componentLock = new Object();

   /**
    * Both onAttach overloads call inject, so this flag limits injection to the first call.
    */
   private boolean injected =  false;


   private void injectContext() {
      // Only the first call wraps; the kept wrapper lets onAttach(Activity) detect a later attach
      // to a different activity.
      if (this.contextWrapper == null) {
         this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   private boolean contextFlag;
   @Override
   public final FragmentComponentManager componentManager() {
      if (this.componentManager == null) {
         synchronized (this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = createComponentManager();
            }
         }
      }
      return this.componentManager;
   }

   protected FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   protected void inject() {
      if (!injected) {
         injected = true;
         ((QuestionBankHomeFragmentInjector)generatedComponent()).injectQuestionBankHomeFragment((QuestionBankHomeFragment)UnsafeCasts.unsafeCast(this));
         return;
      }
   }

   @Override
   public Context getContext() {
      // Once the fragment is detached, super returns null; with the fix enabled (contextFlag
      // false) this returns null instead of the old wrapper.
      if (super.getContext() == null && !contextFlag) {
         return null;
      }
      injectContext();
      return contextWrapper;
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   @CallSuper
   public void onAttach(Context context) {
      super.onAttach(context);
      injectContext();
      inject();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
      return
          baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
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
      ContextWrapper contextWrapper = this.contextWrapper;
      boolean sameActivity = true;
      // A wrapper left from an earlier attach whose activity differs from this one means the
      // fragment instance was reused across activities.
      if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
         sameActivity = false;
      }
      // Fails here rather than injecting into a fragment tied to two activities.
      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      injectContext();
      inject();
   }
}
