/*
 * Shared message-center hint texts, page size 20 and default type 1.
 */
package com.pellavia.yinji.new_ui.mine.message_center

object MessageConstants {
    val emptyHint = "暂无最新未读消息"
    val unreadHint = "你有新的消息未读"
    val pageSize = 20
    val defaultType = 1
}
