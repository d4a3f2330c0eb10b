package com.pellavia.yinji.new_enum

/**
 * CAN_PAY is 2 here but 1 in ExpandPayStatus; do not mix the codes.
 */
enum class ExpandAmountsPayStatus(val value: Int) {
    UN_START(1), //未开始
    CAN_PAY(2), //可支付
    PAID(3), //已支付
    EXPIRED(4) //已过期
}
