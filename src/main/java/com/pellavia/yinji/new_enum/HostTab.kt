/*
 * Five host tabs, each pairing a title with index 0 through 4.
 */
package com.pellavia.yinji.new_enum

enum class HostTab(val title: String, val index: Int) {
    HOME_PAGE("首页", 0),
    LISTEN_TO_LESSON("看课", 1),
    LISTENING("听力", 2),
    QUESTION_BANK("做题", 3),
    MINE("我的", 4)
}
