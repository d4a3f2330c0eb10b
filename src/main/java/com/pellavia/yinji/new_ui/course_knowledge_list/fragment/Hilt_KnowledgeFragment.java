/*
 * Base class for KnowledgeFragment that hooks Hilt injection into attach. The onAttach overloads
 * create a context wrapper bound to this fragment and then call inject(). inject() casts the
 * lazily built component to KnowledgeFragmentComponent and injects the fragment, once per
 * instance. getContext, onGetLayoutInflater and getDefaultViewModelProviderFactory give the rest
 * of the fragment the component-aware wrapper, inflater and Hilt's ViewModel factory. All of these
 * rely on the same per-instance fields.
 */
package com.pellavia.yinji.new_ui.course_knowledge_list.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pellavia.yinji.new_ui.course_knowledge_list.base.BaseSupportFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt支持的Fragment基类，结合Hilt的依赖注入功能
 * 主要对接com.pellavia.yinji.new_ui.course_knowledge_list.fragment.KnowledgeFragment
 */
public abstract class Hilt_KnowledgeFragment<DB extends ViewDataBinding> extends BaseSupportFragment<DB> implements GeneratedComponentManagerHolder {

    // 作用：用于管理 Hilt 依赖注入的 “上下文（Context）”
    private ContextWrapper componentContext;

    // 作用：为 true 时，即使父类上下文为空，getContext() 也不会返回 null
    private boolean disableGetContextFix;

    // Fragment 的组件管理器（懒加载）
    private volatile FragmentComponentManager componentManager;

    /**
     * Lock object for the double-checked creation in componentManager(). It is final so every
     * thread synchronises on the same monitor.
     */
    private final Object componentManagerLock = new Object();
    /**
     * Stays true once set, so later attaches skip injection.
     */
    private boolean injected = false;

    /**
     *  作用：创建一个专门用于 Hilt 依赖注入的上下文
     *  关键逻辑：
     *  1.获取父类的上下文
     *  2.通过 `FragmentComponentManager.createContextWrapper()` 包装成一个 “带 Hilt 依赖管理功能的上下文”
     */
    private void initializeComponentContext() {
        // Once set, the wrapper is kept for the fragment's lifetime, even across later attaches.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag comes from the same base context that was just wrapped. It stays false
            // until the first attach.
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Re-checked under the lock so only one manager, and so one component, is created
                // per fragment.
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

    // 通过 Hilt 依赖注入框架为 KnowledgeFragment 注入依赖（仅执行一次）
    protected void inject() {
        // Only the first call injects. Later calls from the other onAttach overload or from
        // reattaching do nothing.
        if (!injected) {
            injected = true;
            ((KnowledgeFragmentComponent) generatedComponent()).inject((KnowledgeFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // null is returned only while detached with the fix enabled. Otherwise the wrapper is
        // built if needed and returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Fragment 附加到上下文时触发：初始化组件上下文并执行注入
     */
    @CallSuper
    @Override
    public void onAttach(Context context) {
        // The base context must be in place before the wrapper is made from it, so super comes
        // first.
        super.onAttach(context);
        // 生成带依赖管理功能的上下文 componentContext，之后执行注入
        initializeComponentContext();
        inject();
    }

    /**
     * 获取布局加载器，并用带依赖管理的上下文克隆它
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps the inflater's own context rather than reusing componentContext. Views
        // inflated through it can still reach this fragment's component.
        return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }


    /**
     * 旧版 onAttach 回调：检查 Fragment 没有以不同的 Context 重复附加，然后执行注入
     */
    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapperContext = componentContext;
        // Passes if no wrapper exists yet or its activity matches the one passed in. A different
        // activity on a repeated attach fails the check.
        Preconditions.checkState(wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        initializeComponentContext();
        inject();
    }
}
