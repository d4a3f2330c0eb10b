/*
 * Injects QuestionBankHostActivity through a listener that the constructor registers, so injection
 * runs when the activity's context becomes available. inject obtains the activity component from
 * componentManager, which builds it lazily under componentLock, and injects only on its first
 * call. getDefaultViewModelProviderFactory wraps the default factory so view models created for
 * this activity come from the injection-aware factory.
 */
package com.pellavia.yinji.new_ui.question_bank.host;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pellavia.yinji.jetpack_mvvm.activity.BaseMvvmActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_QuestionBankHostActivity<DB extends ViewDataBinding> extends BaseMvvmActivity<DB> implements GeneratedComponentManagerHolder {
   /**
    * Volatile so the double-checked locking in componentManager publishes a fully built manager.
    */
   private volatile ActivityComponentManager componentManager;

   private final Object componentLock = new Object();

   private boolean injected =  false;


   Hilt_QuestionBankHostActivity() {
      // Registered in the constructor so the listener is in place before the context first becomes
      // available.
      registerContextListener();
   }

   private void registerContextListener() {
      addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            inject();
         }
      });
   }

   @Override
   public final ActivityComponentManager componentManager() {
      if (this.componentManager == null) {
         synchronized (this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = createComponentManager();
            }
         }
      }
      return this.componentManager;
   }

   protected ActivityComponentManager createComponentManager() {
      return new ActivityComponentManager(this);
   }

   protected void inject() {
      if (!injected) {
         // Set before injecting, so any later context-available callback returns without injecting
         // again.
         injected = true;
         ((QuestionBankHostActivityInjector)generatedComponent()).injectQuestionBankHostActivity((QuestionBankHostActivity)UnsafeCasts.unsafeCast(this));
         return;
      }
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final Object generatedComponent() {
      return componentManager().generatedComponent();
   }
}
