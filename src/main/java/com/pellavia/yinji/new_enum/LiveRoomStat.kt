package com.pellavia.yinji.new_enum

/**
 * 直播间
 */
enum class LiveRoomStat(val type: String) {
    /**
     * 直播间
     */
    STUDIO("进入直播间"),

    /**
     * 悬浮广告点击
     */
    STUDIO_ANNOUNCEMENT("点击悬浮广告"),

    /**
     *
     * 课程推荐点击
     */
    STUDIO_COURSE_CLICK("点击课程推荐");
}
