package com.pellavia.yinji.new_ui.course_knowledge_list.data;

import api.ApiService;

import dagger.internal.h_2;
import dagger.internal.r_2;
import dagger.internal.s_2;

import javax.inject.Provider;

/**
 * 这是一个工厂类，用来创建 KnowledgeRepository 实例。
 */
@dagger.internal.e_2
@r_2
@s_2
public final class CourseRepositoryFactory implements h_2<KnowledgeRepository> {
  private final Provider<ApiService> dataSourceProvider;

  public CourseRepositoryFactory(Provider<ApiService> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public KnowledgeRepository get() {
    // Each get() builds a new KnowledgeRepository and asks the provider for an ApiService again.
    // Whether that ApiService is shared depends on the provider.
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
