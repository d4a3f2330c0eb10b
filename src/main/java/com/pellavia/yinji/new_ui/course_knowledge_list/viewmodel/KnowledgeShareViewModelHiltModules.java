package com.pellavia.yinji.new_ui.course_knowledge_list.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Module;

/**
 * Hilt 模块：为 KnowledgeShareViewModel 提供依赖注入配置
 * 作用：告诉 Hilt 如何创建和管理 KnowledgeShareViewModel 的实例
 */
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = KnowledgeShareViewModel.class)
public final class KnowledgeShareViewModelHiltModules {
  /**
   * The full class name is written twice, in provideViewModelKey and in the annotation on
   * bindViewModel. The two must stay identical, and a rename or move of the class must update
   * both.
   */
  private KnowledgeShareViewModelHiltModules() {
  }

  /**
   * KeyModule 作用：为 ViewModel 提供唯一标识
   */
  @Module // 标记为 Hilt 模块
  @dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class KnowledgeShareViewModelKeyModule {
    /**
     * 返回 KnowledgeShareViewModel 的完整类名，作为唯一键
     */
    @dagger.multibindings.IntoSet
    @dagger.Provides
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provideViewModelKey() {
      // 返回 ViewModel 的完整类名，作为唯一键
      return "com.pellavia.yinji.new_ui.course_knowledge_list.viewmodel.KnowledgeShareViewModel";
    }

    private KnowledgeShareViewModelKeyModule() {
    }
  }

  /**
   * BindingModule 作用：将 ViewModel 绑定到依赖注入系统
   */
  @Module // 标记为 Hilt 模块
  @dagger.hilt.InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
  public abstract static class KnowledgeShareViewModelBindingModule {
    /**
     * 以完整类名为键，将 KnowledgeShareViewModel 绑定到 ViewModel 映射中
     *
     * 方法参数：
     * KnowledgeShareViewModel viewModel - 具体的 ViewModel 实现
     */
    @dagger.multibindings.IntoMap
    @dagger.multibindings.StringKey("com.pellavia.yinji.new_ui.course_knowledge_list.viewmodel.KnowledgeShareViewModel")
    @dagger.Binds
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel bindViewModel(KnowledgeShareViewModel viewModel);

    /**
     * The method is abstract and the constructor private, so this module is never instantiated.
     */
    private KnowledgeShareViewModelBindingModule() {
    }
  }
}
