package com.pellavia.yinji.new_ui.course_knowledge_list.activity;

import dagger.hilt.e_2;

import h4.a_2;

/**
 * KnowledgeActivity 的依赖注入入口
 */
@p4.a_2(
    topLevelClass = KnowledgeActivity.class)
@e_2(a_2.class)
@r4.e_2
public interface KnowledgeActivityComponent {
   /** Injects dependencies into KnowledgeActivity. */
    // 向 KnowledgeActivity 注入依赖
   void inject(KnowledgeActivity knowledgeActivity);
}
