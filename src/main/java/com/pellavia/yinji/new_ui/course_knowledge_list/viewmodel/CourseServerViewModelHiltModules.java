/*
 * Registers CourseServerViewModel with Hilt's ViewModel lookup through two modules. One adds its
 * class name to the key set in the activity-retained component. The other binds the instance into
 * the string-keyed ViewModel map in the ViewModel component. The key string and the StringKey
 * value must stay identical, so renaming or moving the class means updating both.
 */
package com.pellavia.yinji.new_ui.course_knowledge_list.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Module;

/**
 * 为 CourseServerViewModel 提供依赖注入的模块
 * 作用：帮助系统正确创建和管理 CourseServerViewModel的实例
 */
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = CourseServerViewModel.class)
public final class CourseServerViewModelHiltModules {
  /**
   * The outer class is a holder for the two modules and has no instances.
   */
  private CourseServerViewModelHiltModules() {
  }

  /**
   * 提供 ViewModel 的Key对象，这个Key用来唯一标识CourseServerViewModel 类型
   */
  @Module
  @dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class CourseServerViewModelKeyModule {
    /**
     * 返回 CourseServerViewModel 的完整类名，作为键
     */
    @dagger.multibindings.IntoSet
    @dagger.Provides
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provideViewModelKey() {
      // 用类的完整名称（包名 + 类名）作为唯一标识
      return "com.pellavia.yinji.new_ui.course_knowledge_list.viewmodel.CourseServerViewModel";
    }

    /**
     * The module has only a static provider, so it is never instantiated.
     */
    private CourseServerViewModelKeyModule() {
    }
  }

  /**
   * 绑定模块：将 CourseServerViewModel 绑定到 Dagger 依赖注入系统
   */
  @Module
  @dagger.hilt.InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
  public abstract static class CourseServerViewModelBindingModule {
    /**
     * 抽象方法：声明如何将 CourseServerViewModel 加入到 ViewModel 映射中
     */
    @dagger.multibindings.IntoMap
    @dagger.multibindings.StringKey("com.pellavia.yinji.new_ui.course_knowledge_list.viewmodel.CourseServerViewModel")
    @dagger.Binds
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel bindViewModel(CourseServerViewModel viewModel);

    private CourseServerViewModelBindingModule() {
    }
  }
}
