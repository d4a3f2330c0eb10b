/*
 * Enum with one entry whose config value, 3, is the span count.
 */
package com.pellavia.yinji.new_enum

/**
 * 列表嵌套网格布局的尺寸
 */
enum class GrideConfig(val config: Int) {
    SPANCOUNT(3);
}
