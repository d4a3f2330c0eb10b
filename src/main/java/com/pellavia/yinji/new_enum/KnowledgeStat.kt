package com.pellavia.yinji.new_enum

/**
 * 知识点列表
 */
enum class KnowledgeStat(val type: String) {
    /**
     * 唤醒知识点列表
     */
    LECTURES_KNOWLEDGE_LIST("唤醒知识点列表"),

    /**
     * 点击社群按钮
     */
    LECTURES_KNOWLEDGE_LIST_COMMUNITY_CLICK("点击社群按钮"),

    /**
     * 点击下载
     */
    LECTURES_KNOWLEDGE_LIST_VIDEO_DOWNLOAD("点击下载");
}
