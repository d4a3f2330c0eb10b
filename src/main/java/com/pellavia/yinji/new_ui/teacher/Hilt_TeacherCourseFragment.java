/*
 * Adds Hilt field injection to TeacherCourseFragment on top of BaseFragment. On attach, the host
 * context is wrapped and cached once. The fragment is then injected through the
 * TeacherCourseFragmentInjector entry point, taken from a component manager that is built lazily.
 * getContext and onGetLayoutInflater hand out Hilt context wrappers rather than the raw host
 * context, and the default view model factory goes through Hilt. The wrapper, the flag and the
 * injected marker are set on the first attach and nothing here resets them.
 */
package com.pellavia.yinji.new_ui.teacher;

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

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_TeacherCourseFragment<DB extends ViewDataBinding> extends BaseFragment<DB> implements GeneratedComponentManagerHolder {
   /**
    * Built at most once, on first use; volatile so the double-checked read in componentManager
    * sees a fully constructed manager.
    */
   private volatile FragmentComponentManager componentManager;
   private final Object componentLock = new Object();
   private ContextWrapper contextWrapper;
   /**
    * Captured together with the wrapper; when true, getContext keeps returning the cached wrapper
    * after the host context is gone.
    */
   private boolean contextFlag;
   private boolean injected = false;

   /**
    * Does work only while the wrapper is null, so the first caller fixes both the wrapper and the
    * flag, and later attaches reuse them.
    */
   private void initContextWrapper() {
      if (this.contextWrapper == null) {
         this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.contextFlag = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   // Once detached, no context is reported unless the flag says otherwise.
   @Override
   public Context getContext() {
      if (super.getContext() == null && !this.contextFlag) {
         return null;
      } else {
         this.initContextWrapper();
         return this.contextWrapper;
      }
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Wraps the superclass factory so Hilt can build view models registered through the key set
      // and map bindings.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final FragmentComponentManager componentManager() {
      if (this.componentManager == null) {
         synchronized(this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   protected FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   // Injects the fragment's dependencies only on the first attach.
   protected void injectIfNecessary() {
      // The flag is set before inject runs, so a failing inject is not attempted a second time.
      if (!this.injected) {
         this.injected = true;
         ((TeacherCourseFragmentInjector)this.generatedComponent()).inject((TeacherCourseFragment)UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   @CallSuper
   public void onAttach(Context context) {
      // Either onAttach overload may run first; the null check in initContextWrapper and the
      // injected flag make the second one repeat no work.
      super.onAttach(context);
      this.initContextWrapper();
      this.injectIfNecessary();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   @CallSuper
   @MainThread
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.contextWrapper;
      // Fails if a cached wrapper belongs to another activity, for example when the same fragment
      // instance is reattached to a new activity after recreation.
      Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initContextWrapper();
      this.injectIfNecessary();
   }
}
