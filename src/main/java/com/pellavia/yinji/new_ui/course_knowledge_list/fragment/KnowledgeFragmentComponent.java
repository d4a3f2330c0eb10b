package com.pellavia.yinji.new_ui.course_knowledge_list.fragment;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

/**
 * **核心作用**：
 * 告诉 Hilt “怎么给 KnowledgeFragment 注入依赖”
 */

@dagger.hilt.codegen.OriginatingElement(
        topLevelClass = KnowledgeFragment.class)
@InstallIn(FragmentComponent.class) // 指定安装到的组件
@dagger.hilt.internal.GeneratedEntryPoint
public interface KnowledgeFragmentComponent {
    /**
     * 向 KnowledgeFragment 注入依赖
     * @param knowledgeFragment 要被注入依赖的 Fragment 实例（KnowledgeFragment 对象）
     */

    void inject(KnowledgeFragment knowledgeFragment);
}
