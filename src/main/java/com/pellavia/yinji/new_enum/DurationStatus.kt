/*
 * Time-window states coded 1 to 3, each with a Chinese display title.
 */
package com.pellavia.yinji.new_enum

enum class DurationStatus(val status: Int, val title: String) {
    UNSTART(1, "即将开始"),
    STARTING(2, "进行中"),
    FINISH(3, "已结束")
}
