/*
 * Base class for CourseServiceFragment that ties Hilt injection to the fragment lifecycle. On
 * attach, either onAttach overload first builds a component-aware context wrapper once and then
 * calls inject(). inject() fetches the lazily created component through componentManager() and
 * passes the fragment to CourseServiceFragmentComponent.inject, but only on its first call.
 * getContext and onGetLayoutInflater return wrapped contexts, so lookups and inflated views reach
 * the fragment's component. The default ViewModel factory is replaced by Hilt's fragment factory.
 * The wrapper, the injected flag and the manager are per-instance state that these callbacks
 * share.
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

/**<p>
 * Hilt_CourseServiceFragment 是 CourseServiceFragment 的父类，负责依赖注入相关的框架代码。
 * DB 代表 ViewDataBinding（用于数据绑定），让 Fragment 能和布局进行交互。
 */

public abstract class Hilt_CourseServiceFragment<DB extends ViewDataBinding> extends BaseSupportFragment<DB> implements GeneratedComponentManagerHolder {

  /**
   * Built on the first attach and reused afterwards. The legacy onAttach compares its activity
   * with the one inside this wrapper to catch a reattach to a different activity.
   */
  private ContextWrapper componentContext;
  /**
   * Read from the base context when the wrapper is built and false until then. When it is true,
   * getContext keeps returning the wrapper even after super.getContext() turns null.
   */
  private boolean disableGetContextFix;
  private volatile FragmentComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  /**
   * Lets inject() do its work only once, even when both onAttach overloads run or the fragment is
   * attached again.
   */
  private boolean injected = false;

  /**
   *  Fragment 创建上下文时使用。在这里，组件会生成依赖注入用的上下文，让 Fragment 拥有
   *         Hilt 的依赖管理功能
   *
   * globalContext 是通过 super.getContext() 获取到的父类上下文
   * componentContext 是根据 globalContext 和当前 Fragment 生成的“依赖上下文”
   */
  private void initializeComponentContext() {
    // Later calls keep the first wrapper, even if the base context has changed since.
    if (componentContext == null) {
      Context globalContext = super.getContext();
      // FragmentComponentManager.b：创建带依赖注入功能的上下文
      componentContext = FragmentComponentManager.createContextWrapper(globalContext, this);

      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(globalContext);
    }
  }

  /**
   * 获取 Fragment 的组件管理器（懒加载，双重检查加锁）
   */
  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The second null check inside the lock stops two threads that both saw null from each
        // creating a manager.
        if (componentManager == null) {
          // 调用 createComponentManager() 生成组件管理器
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    // 创建 FragmentComponentManager 时，传入当前 Fragment（this），关联依赖注入范围
    return new FragmentComponentManager(this);
  }

  /**
   * 执行依赖注入（仅执行一次）
   */
  protected void inject() {
    if (!injected) {
      // The flag is set before the component call, so if injection throws, a later attach does not
      // retry it.
      injected = true;
      CourseServiceFragmentComponent component =
              // 调用 generatedComponent() 获取 Hilt 生成的组件
          ((CourseServiceFragmentComponent) generatedComponent());
      // 调用组件的 inject() 方法，将当前 Fragment 注入到组件中
      component.inject((CourseServiceFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * 重写 Fragment 的 getContext()，确保返回带依赖管理的上下文
   */
  @Override
  public Context getContext() {
    // Before attach the base context is null and the fix flag is still false, so null is returned
    // and no wrapper is built too early.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // 延迟初始化上下文
    initializeComponentContext();
    // Every call returns the same wrapper instead of the raw host context, so callers see the
    // fragment's component.
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // 为 ViewModel 提供工厂，让 ViewModel 能被 Hilt 管理（如注入依赖）
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Fragment 附加到上下文时触发：初始化组件上下文并执行注入
   */
  @CallSuper
  @Override
  public void onAttach(Context context) {
    // super runs first so the base context is set before initializeComponentContext reads
    // super.getContext().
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
    // 走系统获取布局加载器
    LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
    // 包装布局加载器，让布局能访问依赖
    return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this));
  }

  // 获取依赖注入组件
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
    // Passes on the first attach, when there is no wrapper yet, or when the wrapper's activity is
    // this same activity. A retained fragment that is reattached to a new activity fails the state
    // check here.
    Preconditions.checkState(wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be"
                    + " retained.");
    initializeComponentContext();
    // After a passing check the wrapper already exists, so only the first attach builds it and
    // injects.
    inject();
  }

}
