/*
 * Gives each course task state a value, a Chinese title, a text color resource and stroke and fill
 * color hex strings.
 */
package com.pellavia.yinji.new_enum

import com.pellavia.yinji.R

enum class CourseTaskStatus(
    val value: Int,
    val title: String,
    val colorResId: Int,
    val strokeColorStr: String,
    val fillColorStr: String
) {

    /**
     * Neutral entries draw a #DDDDDD outline on #FFFFFF with dark text, while action entries
     * stroke and fill #FF5B42 with white text.
     */
    NONE(0, "无状态", R.color.color_14161D, "#DDDDDD", "#FFFFFF"),
    NO_START(1, "未开始", R.color.color_14161D, "#DDDDDD", "#FFFFFF"),
    EXPIRE(2, "已过期", R.color.white, "#C7C8CC", "#C7C8CC"),
    NO_ANSWER(3, "去提交", R.color.white, "#FF5B42", "#FF5B42"),
    UNCORRECTED(4, "待批改", R.color.white, "#FF5B42", "#FF5B42"),
    CORRECTED(5, "已批改", R.color.color_14161D, "#DDDDDD", "#FFFFFF"),

    /**
     * Values jump to 11 here and to 21 below, so value never equals ordinal past CORRECTED.
     */
    START_PRACTICE(11, "开始练习", R.color.white, "#FF5B42", "#FF5B42"),
    RETRY_PRACTICE(12, "重新练习", R.color.white, "#FF5B42", "#FF5B42"),

    LISTENER_LIVE(21, "正在直播", R.color.white, "#FF5B42", "#FF5B42"),
    LISTENER_RECORD(22, "录播", R.color.white, "#FF5B42", "#FF5B42"),
    LISTENER_PLAYBACK(23, "回放", R.color.white, "#FF5B42", "#FF5B42"),


}
