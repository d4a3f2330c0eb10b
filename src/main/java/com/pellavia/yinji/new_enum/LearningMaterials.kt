package com.pellavia.yinji.new_enum

/**
 * 学习资料
 */
enum class LearningMaterials(val type: String) {
    /**
     * 唤醒学习资料页面
     */
    MINE_LEARNING_MATERIALS("唤醒学习资料页面"),

    /**
     * 点击下载
     */
    MINE_LEARNING_MATERIALS_DOWNLOAD_CLICK("点击下载");
}
