package com.pellavia.yinji.new_ui.course_knowledge_list.fragment;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

/**
 * **核心作用**：
 * 告诉 Hilt “怎么给 CourseServiceFragment 注入依赖”
 */

@dagger.hilt.codegen.OriginatingElement(
        topLevelClass = CourseServiceFragment.class)
@InstallIn(FragmentComponent.class) // 指定安装到的组件
@dagger.hilt.internal.GeneratedEntryPoint
public interface CourseServiceFragmentComponent {
    /**
     * 向 CourseServiceFragment 注入依赖
     * @param courseServiceFragment 要被注入依赖的 Fragment 实例
     */

    void inject(CourseServiceFragment courseServiceFragment);
}
