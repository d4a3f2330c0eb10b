/*
 * Groups a Long pay start time with deposit and expandTo strings, all nullable.
 */
package com.pellavia.yinji.new_ui.order.order.data

class ExpandMoneyDataVo {
    var payStartTime: Long? = null
    var deposit: String? = null
    var expandTo: String? = null
}
