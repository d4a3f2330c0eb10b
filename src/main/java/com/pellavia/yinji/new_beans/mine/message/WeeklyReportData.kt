package com.pellavia.yinji.new_beans.mine.message

/**
 * Two nullable flags for new weekly report messages, where null stays distinct from false.
 */
class WeeklyReportData {
    /**
     * 是否有周报文档新消息
     */
    var hasDocumentMessage: Boolean? = null

    /**
     * 是否有周报提醒新消息
     */
    var hasWeeklyReportMessage: Boolean? = null
}
