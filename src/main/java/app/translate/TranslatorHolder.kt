package app.translate

import kotlin.reflect.jvm.internal.impl.types.b1_2

/**
 * 翻译器持有者类
 * 用于存储翻译器实例
 * 封装了翻译器列表
 * 
 * @param translators 翻译器实例列表
 */
class TranslatorHolder(val translators: List<b1_2>)
