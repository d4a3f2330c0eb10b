/*
 * Holds one message from a MessageDetailData list.
 */
package com.pellavia.yinji.new_beans.mine.message

class MessageDetailItemData {
    /**
     * 消息ID
     */
    var id: String? = null

    /**
     * 消息类型
     */
    var type: Int? = null

    /**
     * 标题
     */
    var title: String? = null

    /**
     * 描述
     */
    var describe: String? = null

    /**
     * 时间
     */
    var created: Long? = null

    /**
     * 是否已读
     */
    var read: Boolean? = null

    /**
     * 主图图片链接
     */
    var scUrl: String? = null
}
