package com.pellavia.yinji.new_ui.course_knowledge_list.fragment;

import dagger.hilt.e_2;

import h4.c_2;

/**
 * **核心作用**：
 * 告诉 Hilt “怎么给 CourseServiceFragment 注入依赖”
 */

@p4.a_2(
        topLevelClass = CourseServiceFragment.class)
@e_2(c_2.class) // 指定安装到的组件
@r4.e_2
public interface CourseServiceFragmentComponent {
    /**
     * 向 CourseServiceFragment 注入依赖
     * @param courseServiceFragment 要被注入依赖的 Fragment 实例
     */

    void inject(CourseServiceFragment courseServiceFragment);
}
