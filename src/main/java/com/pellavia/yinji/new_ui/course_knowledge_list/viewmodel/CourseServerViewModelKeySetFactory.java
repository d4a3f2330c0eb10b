/*
 * Dagger factory for the key-set string of CourseServerViewModel. create() returns one shared
 * instance kept in a nested holder class. get() calls the static provideKeySet, which forwards to
 * the key module's provideViewModelKey and rejects a null result.
 */
package com.pellavia.yinji.new_ui.course_knowledge_list.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * 为 CourseServerViewModel 提供 "KeySet"（键集合）的工厂类。
 * 它的作用是：返回一个字符串形式的键，用于唯一标识 CourseServerViewModel，帮助系统找到并管理这个 ViewModel。
 */
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@dagger.internal.DaggerGenerated
@ScopeMetadata
public final class CourseServerViewModelKeySetFactory implements Factory<String> {
    /**
     * 提供这个工厂类的实例
     * @return CourseServerViewModelKeySetFactory 单例对象
     */
    public static CourseServerViewModelKeySetFactory create() {
        // The holder class loads on the first create(), so the instance is built lazily and
        // without explicit locking.
        return CourseServerViewModelKeySetHolder.INSTANCE;
    }

    /**
     * 返回 CourseServerViewModel 的键（一个唯一的字符串标识）
     *
     * 调用 CourseServerViewModelHiltModules.CourseServerViewModelKeyModule 里的 provideViewModelKey() 方法，获取 CourseServerViewModel 的键
     */
    public static String provideKeySet() {
        // Throws if the provider method returns null, so a null key cannot enter the key set.
        return Preconditions.checkNotNullFromProvides(
                    // 获取 CourseServerViewModel 的键
                        CourseServerViewModelHiltModules.CourseServerViewModelKeyModule.provideViewModelKey()
                );
    }

    @Override
    public String get() {
        return provideKeySet();
    }

    /**
     * 单例工厂的实例持有者（保证 CourseServerViewModelKeySetFactory 只创建一个实例）
     */
    private static final class CourseServerViewModelKeySetHolder {
        /**
         * Built once, when the holder class initialises, so every create() call gets this same
         * object.
         */
        private static final CourseServerViewModelKeySetFactory INSTANCE = new CourseServerViewModelKeySetFactory();
    }
}
