/*
 * Dagger factory that supplies the key-set entry for KnowledgeListViewModel. create() returns a
 * single instance held by a static nested holder. get() and provideKeySet both end in
 * KnowledgeListViewModelKeyModule.provideViewModelKey, and its result is checked for null.
 */
package com.pellavia.yinji.new_ui.course_knowledge_list.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * 为 KnowledgeListViewModel 提供 "KeySet"（键集合）的工厂类。
 * 它的作用是：返回一个字符串形式的键，用于唯一标识 KnowledgeListViewModel，帮助系统找到并管理这个 ViewModel。
 */
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@dagger.internal.DaggerGenerated
@ScopeMetadata
public final class KnowledgeListViewModelKeySetFactory implements Factory<String> {
    /**
     * 提供这个工厂类的实例
     * @return KnowledgeListViewModelKeySetFactory 单例对象
     */
    public static KnowledgeListViewModelKeySetFactory create() {
        // The class is initialised on demand, so the shared factory is created on the first call
        // here and reused on every later one.
        return KnowledgeListViewModelKeySetHolder.INSTANCE;
    }

    /**
     * 返回 KnowledgeListViewModel 的键（一个唯一的字符串标识）
     *
     * 调用 KnowledgeListViewModelHiltModules.KnowledgeListViewModelKeyModule 里的 provideViewModelKey() 方法，获取 KnowledgeListViewModel 的键
     */
    public static String provideKeySet() {
        // Rejects a null from the provides method by throwing, instead of handing null to the
        // multibinding set.
        return Preconditions.checkNotNullFromProvides(
                    // 获取 KnowledgeListViewModel 的键
                        KnowledgeListViewModelHiltModules.KnowledgeListViewModelKeyModule.provideViewModelKey()
                );
    }

    @Override
    public String get() {
        return provideKeySet();
    }

    /**
     * 单例工厂的实例持有者（保证 KnowledgeListViewModelKeySetFactory 只创建一个实例）
     */
    private static final class KnowledgeListViewModelKeySetHolder {
        /**
         * Static final field of a holder class, so it is set exactly once, on first access, under
         * the JVM's class-initialisation guarantee.
         */
        private static final KnowledgeListViewModelKeySetFactory INSTANCE = new KnowledgeListViewModelKeySetFactory();
    }
}
