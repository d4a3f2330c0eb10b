package com.pellavia.yinji.new_enum

/**
 *@description: 挂件显示位置类型
 */
enum class PendantFrom(val from: String) {
    /**
     * 会员子模块
     */
    MEMBER("1"),

    /**
     * 可移动的悬浮挂件
     */
    MOVABLE("2");
}
