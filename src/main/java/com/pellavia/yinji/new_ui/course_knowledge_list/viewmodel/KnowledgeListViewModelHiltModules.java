/*
 * Registers KnowledgeListViewModel with Hilt through two modules in different components. The key
 * module, in the activity-retained component, adds the class name string to the key set. The
 * binding module, in the ViewModel component, puts the injected instance into the ViewModel map
 * under the same string. Lookup works only while the returned key and the StringKey annotation
 * match character for character.
 */
package com.pellavia.yinji.new_ui.course_knowledge_list.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Module;

/**
 * 这是为 KnowledgeListViewModel 专门配置依赖注入规则的类。
 * 告诉 Hilt（依赖注入系统）如何创建和管理 KnowledgeListViewModel 实例。
 */
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = KnowledgeListViewModel.class)
public final class KnowledgeListViewModelHiltModules {
  /**
   * There is no instance state, and the private constructor keeps the grouping class from being
   * created.
   */
  private KnowledgeListViewModelHiltModules() {
  }

  /**
   * 用来为 KnowledgeListViewModel 提供一个唯一的标识符，方便系统在需要时能准确地找到它。
   */
  @Module // 声明这是一个配置依赖注入的类
  @dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class KnowledgeListViewModelKeyModule {

    /**
     * 这个方法用来提供 KnowledgeListViewModel 的唯一名称。
     *
     * 返回的字符串是
     * "com.pellavia.yinji.new_ui.course_knowledge_list.viewmodel.KnowledgeListViewModel"，
     * 说白了就是 KnowledgeListViewModel 这个类的完整名称。
     */
    @dagger.multibindings.IntoSet
    @dagger.Provides
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provideViewModelKey() {
      // This literal must equal the StringKey on bindViewModel below. If they differ, the key set
      // and the ViewModel map stop lining up for this ViewModel.
      return "com.pellavia.yinji.new_ui.course_knowledge_list.viewmodel.KnowledgeListViewModel";
    }

    // 私有构造函数，表示这个类不会被直接实例化。
    private KnowledgeListViewModelKeyModule() {
    }
  }

  /**
   * 定义如何将 KnowledgeListViewModel 绑定到 Hilt 的依赖注入系统中
   */
  @Module
  @dagger.hilt.InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
  public abstract static class KnowledgeListViewModelBindingModule {

    /**
     * 把传进来的 viewModel 以它的完整类名为键绑定到 ViewModel 映射中。
     *
     * @return 返回一个抽象的 ViewModel，具体来说就是 KnowledgeListViewModel 的实例。
     */
    @dagger.multibindings.IntoMap
    @dagger.multibindings.StringKey("com.pellavia.yinji.new_ui.course_knowledge_list.viewmodel.KnowledgeListViewModel")
    @dagger.Binds
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel bindViewModel(KnowledgeListViewModel viewModel);

    // 私有构造函数，表示这个类不会被直接实例化。
    private KnowledgeListViewModelBindingModule() {
    }
  }
}
