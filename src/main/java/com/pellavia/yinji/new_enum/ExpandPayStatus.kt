package com.pellavia.yinji.new_enum

/**
 * CAN_PAY is 1 here but 2 in ExpandAmountsPayStatus; do not mix the codes.
 */
enum class ExpandPayStatus(val status: Int) {
    CAN_PAY(1), //可支付
    PAID(2), //已支付
    ARREARS(3) //补尾款
}
