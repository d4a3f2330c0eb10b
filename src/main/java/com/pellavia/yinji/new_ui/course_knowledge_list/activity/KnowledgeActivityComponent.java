package com.pellavia.yinji.new_ui.course_knowledge_list.activity;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.ActivityComponent;

/**
 * KnowledgeActivity 的依赖注入入口
 */
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = KnowledgeActivity.class)
@InstallIn(ActivityComponent.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface KnowledgeActivityComponent {
   /** Injects dependencies into KnowledgeActivity. */
    // 向 KnowledgeActivity 注入依赖
   void inject(KnowledgeActivity knowledgeActivity);
}
