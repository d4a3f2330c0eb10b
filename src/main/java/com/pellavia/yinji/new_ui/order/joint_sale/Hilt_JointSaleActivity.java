/*
 * Hilt base for JointSaleActivity that performs its member injection. The constructor registers a
 * context-available listener. When the activity's context arrives, inject() gets the generated
 * component through the lazily built ActivityComponentManager and asks it, as
 * JointSaleActivityComponent, to fill the subclass's fields. The default view-model factory is
 * replaced by Hilt's, so Hilt view models resolve for this activity.
 */
package com.pellavia.yinji.new_ui.order.joint_sale;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pellavia.yinji.jetpack_mvvm.activity.BaseMvvmActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_JointSaleActivity<DB extends ViewDataBinding> extends BaseMvvmActivity<DB> implements GeneratedComponentManagerHolder {
   /**
    * Volatile is needed for the double-checked read in componentManager(). Without it, another thread could see a
    * partly built manager.
    */
   private volatile ActivityComponentManager componentManager;
   /**
    * Monitor used only for creating componentManager, kept as its own object so this lock is
    * separate from any locking on the activity itself.
    */
   private final Object componentLock = new Object();
   private boolean injected = false;

   Hilt_JointSaleActivity() {
      // Registering here ties injection to the activity's context callback, so no subclass has to
      // remember to call inject().
      this.registerContextListener();
   }

   private void registerContextListener() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            Hilt_JointSaleActivity.this.inject();
         }
      });
   }

   // Lazily creates the component manager with double-checked locking.
   @Override
   public final ActivityComponentManager componentManager() {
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

   // Member injection runs only once, on the first available context.
   protected void inject() {
      if (!this.injected) {
         // The flag is set before the component call, so any later context callback skips
         // injection.
         this.injected = true;
         ((JointSaleActivityComponent)this.generatedComponent()).injectJointSaleActivity((JointSaleActivity)UnsafeCasts.unsafeCast(this));
      }
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Hilt's activity factory wraps the superclass default: Hilt view models are built from
      // their component, and all others go to the default.
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final Object generatedComponent() {
      // Creates the manager on first use; inject() casts this result to
      // JointSaleActivityComponent.
      return this.componentManager().generatedComponent();
   }
}
