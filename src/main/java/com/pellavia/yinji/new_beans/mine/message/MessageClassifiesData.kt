/*
 * Describes one message category: its type, name, unread count and icon link, each nullable.
 */
package com.pellavia.yinji.new_beans.mine.message

class MessageClassifiesData {
    /**
     * 消息类型
     */
    var type: Int? = null

    /**
     * 消息名称
     */
    var name: String? = null

    /**
     * 未读消息数量
     */
    var number: Int? = null

    /**
     * 图标图片链接
     */
    var iconUrl: String? = null
}
