/*
 * One page of message items, with page number, end flag, length and list.
 */
package com.pellavia.yinji.new_beans.mine.message

class MessageDetailData {
    var page: Int? = null
    var end: Boolean? = null
    var length: Int? = null
    var list: List<MessageDetailItemData>? = null
}
