/*
 * Dagger factory for the key-set string of KnowledgeShareViewModel. create() returns one instance
 * shared through a lazily initialised holder class. get() delegates to the static provideKeySet,
 * which calls KnowledgeShareViewModelKeyModule.provideViewModelKey and throws if that returns
 * null.
 */
package com.pellavia.yinji.new_ui.course_knowledge_list.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * 为 KnowledgeShareViewModel 提供 "KeySet"（键集合）的工厂类。
 * 它的作用是：返回一个字符串形式的键，用于唯一标识 KnowledgeShareViewModel，帮助系统找到并管理这个 ViewModel。
 */
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@dagger.internal.DaggerGenerated
@ScopeMetadata
public final class KnowledgeShareViewModelKeySetFactory implements Factory<String> {
    /**
     * 提供这个工厂类的实例
     * @return KnowledgeShareViewModelKeySetFactory 单例对象
     */
    public static KnowledgeShareViewModelKeySetFactory create() {
        // Every call returns the same object, created when the holder class is first loaded.
        return KnowledgeShareViewModelKeySetHolder.INSTANCE;
    }

    /**
     * 返回 KnowledgeShareViewModel 的键（一个唯一的字符串标识）
     *
     * 调用 KnowledgeShareViewModelHiltModules.KnowledgeShareViewModelKeyModule 里的 provideViewModelKey() 方法，获取 KnowledgeShareViewModel 的键
     */
    public static String provideKeySet() {
        // The null check runs on each call, so a null from the key module fails here and is not
        // added to the key set.
        return Preconditions.checkNotNullFromProvides(
                    // 获取 KnowledgeShareViewModel 的键
                        KnowledgeShareViewModelHiltModules.KnowledgeShareViewModelKeyModule.provideViewModelKey()
                );
    }

    @Override
    public String get() {
        return provideKeySet();
    }

    /**
     * 单例工厂的实例持有者（保证 KnowledgeShareViewModelKeySetFactory 只创建一个实例）
     */
    private static final class KnowledgeShareViewModelKeySetHolder {
        /**
         * Class-initialisation semantics make this a single lazily built instance, with no
         * synchronisation in create().
         */
        private static final KnowledgeShareViewModelKeySetFactory INSTANCE = new KnowledgeShareViewModelKeySetFactory();
    }
}
