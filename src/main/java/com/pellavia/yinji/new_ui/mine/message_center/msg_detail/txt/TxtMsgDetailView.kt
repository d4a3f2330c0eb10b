/*
 * Callback through which the presenter hands a loaded text message to the screen.
 */
package com.pellavia.yinji.new_ui.mine.message_center.msg_detail.txt

import com.pellavia.yinji.new_beans.mine.message.TxtMsgEntity
import mvp.BaseView

interface TxtMsgDetailView:BaseView {
    /**
     * 展示消息详情
     */
    fun showMsgDetail(txtMsgEntity: TxtMsgEntity)
}
