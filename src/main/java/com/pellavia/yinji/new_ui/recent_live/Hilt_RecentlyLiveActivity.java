/*
 * Base class for RecentlyLiveActivity that connects it to the Hilt activity component. The
 * constructor registers a context listener, and when it fires, inject() casts the component to
 * RecentlyLiveActivityInjector and fills the activity's fields. The same lazily built
 * ActivityComponentManager also backs generatedComponent().
 */
package com.pellavia.yinji.new_ui.recent_live;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pellavia.yinji.new_ui.course_knowledge_list.base.BaseSupportActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_RecentlyLiveActivity<DB extends ViewDataBinding> extends BaseSupportActivity<DB> implements GeneratedComponentManagerHolder {
   /**
    * Volatile so the double-checked creation in componentManager() hands other threads a fully built manager.
    */
   private volatile ActivityComponentManager componentManager;
   private final Object componentManagerLock = new Object();
   /**
    * Guards inject() so that a repeated context-available callback does not inject the fields a
    * second time.
    */
   private boolean injected = false;

   Hilt_RecentlyLiveActivity() {
      this.registerContextListener();
   }

   // Injection runs once the activity has a context attached.
   private void registerContextListener() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            Hilt_RecentlyLiveActivity.this.inject();
         }
      });
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Wraps the superclass factory as the fallback delegate, so ViewModels registered in Hilt's
      // map are built through the activity's component.
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final ActivityComponentManager componentManager() {
      // The unlocked read skips the lock once the manager exists, and the second check under the
      // lock stops two threads from each creating one.
      if (this.componentManager == null) {
         synchronized(this.componentManagerLock) {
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

   protected void inject() {
      if (!this.injected) {
         this.injected = true;
         ((RecentlyLiveActivityInjector)this.generatedComponent()).injectActivity((RecentlyLiveActivity)dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }
}
