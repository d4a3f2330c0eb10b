package com.pellavia.yinji.new_ui.course_knowledge_list.viewmodel;

import androidx.lifecycle.ViewModel;

import app.callback.h_2;

/**
 * 这是为 KnowledgeListViewModel 专门配置依赖注入规则的类。
 * 告诉 Hilt（依赖注入系统）如何创建和管理 KnowledgeListViewModel 实例。
 */
@p4.a_2(
    topLevelClass = KnowledgeListViewModel.class)
public final class KnowledgeListViewModelHiltModules {
  /**
   * This class only holds the nested modules and is never instantiated.
   */
  private KnowledgeListViewModelHiltModules() {
  }

  /**
   * 用来为 KnowledgeListViewModel 提供一个唯一的标识符，方便系统在需要时能准确地找到它。
   */
  @h_2 // 声明这是一个配置依赖注入的类
  @dagger.hilt.e_2(h4.b.class)
  public static final class KnowledgeListViewModelKeyModule {

    /**
     * 这个方法用来提供 KnowledgeListViewModel 的唯一名称。
     *
     * 返回的字符串是
     * "com.pellavia.yinji.new_ui.course_knowledge_list.viewmodel.KnowledgeListViewModel"，
     * 说白了就是 KnowledgeListViewModel 这个类的完整名称。
     */
    @e5.e_2
    @f4.i_2
    @dagger.hilt.android.internal.lifecycle.e_2.a_2
    public static String provideViewModelKey() {
      // This must match the annotation on bindViewModel character for character. It is a literal,
      // so renaming or moving KnowledgeListViewModel leaves both stale unless both are edited.
      return "com.pellavia.yinji.new_ui.course_knowledge_list.viewmodel.KnowledgeListViewModel";
    }

    // 私有构造函数，表示这个类不会被直接实例化。
    private KnowledgeListViewModelKeyModule() {
    }
  }

  /**
   * 定义如何将 KnowledgeListViewModel 绑定到 Hilt 的依赖注入系统中
   */
  @h_2
  @dagger.hilt.e_2(h4.f_2.class)
  public abstract static class KnowledgeListViewModelBindingModule {

    /**
     * 把传进来的 viewModel 以它的完整类名为键绑定到 ViewModel 映射中。
     *
     * @return 返回一个抽象的 ViewModel，具体来说就是 KnowledgeListViewModel 的实例。
     */
    @e5.d_2
    @e5.h_2("com.pellavia.yinji.new_ui.course_knowledge_list.viewmodel.KnowledgeListViewModel")
    @f4.a_2
    @dagger.hilt.android.internal.lifecycle.e_2
    public abstract ViewModel bindViewModel(KnowledgeListViewModel viewModel);

    // 私有构造函数，表示这个类不会被直接实例化。
    private KnowledgeListViewModelBindingModule() {
    }
  }
}
