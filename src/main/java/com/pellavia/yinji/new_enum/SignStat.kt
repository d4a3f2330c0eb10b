package com.pellavia.yinji.new_enum

/**
 * 课程详情页--签到唤醒（统计 直播间内的事件）
 */
enum class SignStat(val type:String) {

    /**
     * 签到唤醒
     */
   LECTURES_SIGN_IN("签到唤醒"),

    /**
     * 点击签到
     */
    LECTURES_SIGN_IN_CLICK("点击签到")

}
