package com.pellavia.yinji.new_enum

/**
 *@desc 第三方播放平台数据sectionType枚举
 */
enum class QxEntrySectionType(val value: String, ) {
    // 直播
    LIVE("live"),

    // 回放
    PLAYBACK("playback"),

    // 最近播放
    RECORD("record"),

    // 下载
    DOWNLOADED("downloaded");


}
