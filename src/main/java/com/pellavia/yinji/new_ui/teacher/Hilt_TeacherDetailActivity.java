/*
 * Adds Hilt field injection to TeacherDetailActivity on top of BaseMvvmActivity. The constructor
 * registers a context-available listener. When the activity first receives a context, that
 * listener injects it through the TeacherDetailActivityInjector entry point, using a component
 * manager that is built lazily only once. The default view model factory is routed through Hilt as
 * well.
 */
package com.pellavia.yinji.new_ui.teacher;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pellavia.yinji.jetpack_mvvm.activity.BaseMvvmActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_TeacherDetailActivity<DB extends ViewDataBinding> extends BaseMvvmActivity<DB> implements GeneratedComponentManagerHolder {
   private volatile ActivityComponentManager componentManager;
   private final Object componentLock = new Object();
   private boolean injected = false;

   /**
    * Registering in the constructor, before any lifecycle callback, puts the listener in place
    * before ComponentActivity reports its context during onCreate.
    */
   Hilt_TeacherDetailActivity() {
      this.registerOnContextAvailableListener();
   }

   private void registerOnContextAvailableListener() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            Hilt_TeacherDetailActivity.this.injectIfNecessary();
         }
      });
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Keeps the superclass factory as the delegate while letting Hilt create the view models
      // bound in its map.
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final ActivityComponentManager componentManager() {
      // Double-checked locking on componentLock with the volatile field gives one manager even if
      // several threads ask at once.
      if (this.componentManager == null) {
         synchronized(this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   protected ActivityComponentManager createComponentManager() {
      return new ActivityComponentManager(this);
   }

   // Injects the activity's dependencies only once.
   protected void injectIfNecessary() {
      // injected is set before the call, so a repeated context callback or a failing inject leads
      // to no second attempt.
      if (!this.injected) {
         this.injected = true;
         ((TeacherDetailActivityInjector)this.generatedComponent()).inject((TeacherDetailActivity)UnsafeCasts.unsafeCast(this));
      }

   }
}
