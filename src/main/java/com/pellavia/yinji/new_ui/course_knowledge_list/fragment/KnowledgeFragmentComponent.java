package com.pellavia.yinji.new_ui.course_knowledge_list.fragment;

import dagger.hilt.e_2;

import h4.c_2;

/**
 * **核心作用**：
 * 告诉 Hilt “怎么给 KnowledgeFragment 注入依赖”
 */

@p4.a_2(
        topLevelClass = KnowledgeFragment.class)
@e_2(c_2.class) // 指定安装到的组件
@r4.e_2
public interface KnowledgeFragmentComponent {
    /**
     * 向 KnowledgeFragment 注入依赖
     * @param knowledgeFragment 要被注入依赖的 Fragment 实例（KnowledgeFragment 对象）
     */

    void inject(KnowledgeFragment knowledgeFragment);
}
