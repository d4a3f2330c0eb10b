package com.pellavia.yinji.new_enum

/**
 * 小弹窗
 */
enum class GroupPopStat(val type: String) {
    /**
     * 首页唤醒弹窗
     */
    COMMUNITY("唤醒弹窗"),

    /**
     * 复制微信号
     */
    COMMUNITY_COPY_CLICK("点击复制"),

    /**
     * 立即入群
     */
    COMMUNITY_GROUP_CLICK("入群按钮");
}
