package com.pellavia.yinji.new_ui.course_knowledge_list.viewmodel;

import androidx.lifecycle.ViewModel;

import app.callback.h_2;

/**
 * Hilt 模块：为 KnowledgeShareViewModel 提供依赖注入配置
 * 作用：告诉 Hilt 如何创建和管理 KnowledgeShareViewModel 的实例
 */
@p4.a_2(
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
  @h_2 // 标记为 Hilt 模块
  @dagger.hilt.e_2(h4.b.class)
  public static final class KnowledgeShareViewModelKeyModule {
    /**
     * 返回 KnowledgeShareViewModel 的完整类名，作为唯一键
     */
    @e5.e_2
    @f4.i_2
    @dagger.hilt.android.internal.lifecycle.e_2.a_2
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
  @h_2 // 标记为 Hilt 模块
  @dagger.hilt.e_2(h4.f_2.class)
  public abstract static class KnowledgeShareViewModelBindingModule {
    /**
     * 以完整类名为键，将 KnowledgeShareViewModel 绑定到 ViewModel 映射中
     *
     * 方法参数：
     * KnowledgeShareViewModel viewModel - 具体的 ViewModel 实现
     */
    @e5.d_2
    @e5.h_2("com.pellavia.yinji.new_ui.course_knowledge_list.viewmodel.KnowledgeShareViewModel")
    @f4.a_2
    @dagger.hilt.android.internal.lifecycle.e_2
    public abstract ViewModel bindViewModel(KnowledgeShareViewModel viewModel);

    /**
     * The method is abstract and the constructor private, so this module is never instantiated.
     */
    private KnowledgeShareViewModelBindingModule() {
    }
  }
}
