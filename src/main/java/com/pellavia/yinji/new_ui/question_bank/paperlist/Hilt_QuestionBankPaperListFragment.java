/*
 * Gives the paper-list fragment its Hilt dependency injection and hands it a context that can
 * reach the fragment's component. On attach, the host context is wrapped once in componentContext,
 * and then inject() runs a single time through the component, which is cast to
 * PaperListFragmentInjector. The component comes from a FragmentComponentManager built lazily
 * under double-checked locking. getContext, the layout inflater and the default ViewModel factory
 * all expose the wrapped context or Hilt's factory, so views and ViewModels can resolve bindings.
 */
package com.pellavia.yinji.new_ui.question_bank.paperlist;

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

public abstract class Hilt_QuestionBankPaperListFragment<DB extends ViewDataBinding> extends BaseFragment<DB> implements GeneratedComponentManagerHolder {

    /**
     * Stays null until the first attach, and is then reused for the fragment's whole life.
     */
    private ContextWrapper componentContext;

    /**
     * Can only become true after initComponentContext has built the wrapper, so getContext can
     * keep returning that wrapper after detachment.
     */
    private boolean contextFlag;

    /**
     * Volatile, so the unlocked null check in componentManager sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock;

    /**
     * Both onAttach overloads call inject(), and this flag keeps injection to one time.
     */
    private boolean injected;

    public Hilt_QuestionBankPaperListFragment() {
        componentLock = new Object();
        injected = false;
    }

    /**
     * Only the first call builds anything, and later calls do nothing even if the host changed;
     * onAttach(Activity) checks for that case.
     */
    private void initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Checked again under the lock so two threads racing past the first check do not
                // each create a manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            // Set before the call, so a second or reentrant call skips injection.
            injected = true;
            ((PaperListFragmentInjector) generatedComponent())
                    .inject((QuestionBankPaperListFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // A detached fragment has no context unless the get-context fix is disabled.
        if (super.getContext() == null && !contextFlag) {
            return null;
        }
        // Reached when attached, or when the fix is disabled; in the second case the wrapper
        // already exists.
        initComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt can create its ViewModels, and keeps super's factory
        // as the fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        // Super runs first so super.getContext() is non-null inside initComponentContext.
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater oglInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater get the wrapped context and so can reach this
        // fragment's component.
        return oglInflater.cloneInContext(FragmentComponentManager.createContextWrapper(oglInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The first call builds the manager and its component.
        return componentManager().generatedComponent();
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // On a repeat attach, an existing wrapper must belong to this same activity, or the check
        // fails with the given message.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }

}
