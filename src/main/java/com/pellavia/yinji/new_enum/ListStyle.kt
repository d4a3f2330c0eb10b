package com.pellavia.yinji.new_enum

/**
 * 列表样式的枚举
 * COMPACT：紧凑版
 * CARD：卡片版
 */
enum class ListStyle {
    /**
     * 紧凑版
     */
    COMPACT,

    /**
     * 卡片版
     */
    CARD,

    /**
     * 紧凑卡片版
     */
    COMPACT_CARD
}
