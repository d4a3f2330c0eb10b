package com.pellavia.yinji.new_ui.course_knowledge_list.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pellavia.yinji.new_ui.course_knowledge_list.base.BaseSupportActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * KnowledgeActivity 的 Hilt 父类
 * <p>
 * 此父类继承了原本的 BaseSupportActivity，并增加了 Hilt 所需的注入逻辑。
 * <p>
 * 继承关系：
 * BaseSupportActivity  ← Hilt_KnowledgeActivity ← KnowledgeActivity
 */
public abstract class Hilt_KnowledgeActivity<DB extends ViewDataBinding> extends BaseSupportActivity<DB> implements GeneratedComponentManagerHolder {

    /**
     * 持有 Hilt 生成的组件管理器，用于管理依赖注入
     */
    private volatile ActivityComponentManager componentManager;
    /**
     * 用于保护 componentManager 的线程安全锁
     */
    private final Object componentManagerLock = new Object();
    /**
     * 标记是否已经完成注入
     */
    private boolean injected = false;

    // 空参构造函数：在对象创建时自动注册上下文监听器
    Hilt_KnowledgeActivity() {
        // Registered in the constructor so the listener exists before onCreate runs.
        registerContextListener();
    }

    // 注册一个监听器，当上下文“可用”时，自动触发依赖注入
    private void registerContextListener() {
        // 添加上下文可用监听器
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        // This runs during ComponentActivity.onCreate, so fields are injected
                        // before any KnowledgeActivity code that follows super.onCreate.
                        inject(); // 上下文可用时，调用注入方法（初始化依赖）
                    }
                });
    }


    // 获取默认的 ViewModel 工厂，让 ViewModel 能被 Hilt 正确注入
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // 使用 Hilt 提供的 ViewModel 工厂包装默认工厂
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * 获取唯一的组件管理器（懒加载，双重检查加锁）
     */
    @Override
    public final ActivityComponentManager componentManager() {
        // The volatile read skips the lock once the manager is set. The inner check stops two
        // first callers from both creating a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    // 创建一个新的组件管理器实例（子类可重写自定义）
    protected ActivityComponentManager createComponentManager() {
        // This is called at most once per instance, from componentManager().
        return new ActivityComponentManager(this);
    }

    /**
     * 执行依赖注入（仅执行一次）
     * 获取由 Hilt 生成的组件，并将当前 Activity 注入到组件中
     */
    protected void inject() {
        if (!injected) {
            // The flag is set before injecting, so later calls return early even if injection
            // threw. The casts fail unless this object is a KnowledgeActivity.
            injected = true;
            // 强制类型转换：将生成的组件转为 KnowledgeActivityComponent
            KnowledgeActivityComponent component = (KnowledgeActivityComponent) generatedComponent();

            // 执行注入：将当前实例转换为 KnowledgeActivity 后交给组件
            component.inject((KnowledgeActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    // 获取由 Hilt 生成的组件实例
    @Override
    public final Object generatedComponent() {
        // 从组件管理器中获取生成的组件实例
        return componentManager().generatedComponent();
    }
}
