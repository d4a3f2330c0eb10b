package com.pellavia.yinji.new_enum

/**
 * HAVE_ORDER_INFO jumps to 11, so codes are not a contiguous range.
 */
enum class ExpressStatus(val value: Int) {
    ALL(0), //全部
    NOT_FILL_IN_ADDRESS(1), //未填写地址
    FILLED_IN_ADDRESS(2), //已填写地址 但还没发货
    SEND_EXPRESS(3), //已发货
    HAVE_ORDER_INFO(11), //已发货 已有物流单号
}
