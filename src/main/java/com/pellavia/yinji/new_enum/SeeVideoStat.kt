package com.pellavia.yinji.new_enum

/**
 *@desc 听课页面的点击统计
 */
enum class SeeVideoStat(val type: String) {
    //唤醒听课页面
    LECTURES("唤醒听课页面"),

    //点击下载
    LECTURES_DOWNLOAD_CLICK("点击下载"),

    //点击日历
    LECTURES_CALENDAR_CLICK("点击日历"),

    //点击进入直播
    LECTURES_LIVE_CLICK("点击进入直播")
}
