/*
 * Builds KnowledgeRepository instances for Dagger. get() pulls an ApiService from the provider
 * stored at construction and passes it to newInstance, which calls the repository constructor.
 * Whether services are shared between repositories depends on the provider passed to create or to
 * the constructor.
 */
package com.pellavia.yinji.new_ui.course_knowledge_list.data;

import api.ApiService;

import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * 这是一个工厂类，用来创建 KnowledgeRepository 实例。
 */
@dagger.internal.DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CourseRepositoryFactory implements Factory<KnowledgeRepository> {
  private final Provider<ApiService> dataSourceProvider;

  public CourseRepositoryFactory(Provider<ApiService> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public KnowledgeRepository get() {
    // The provider is asked again on every call and nothing is cached, so each get() returns a new
    // KnowledgeRepository.
    return newInstance(dataSourceProvider.get());
  }

  public static CourseRepositoryFactory create(Provider<ApiService> dataSourceProvider) {
    return new CourseRepositoryFactory(dataSourceProvider);
  }

  // 创建 KnowledgeRepository 实例的方法，传入数据源（ApiService）生成数据仓库对象
  public static KnowledgeRepository newInstance(ApiService dataSource) {
    return new KnowledgeRepository(dataSource);
  }
}
