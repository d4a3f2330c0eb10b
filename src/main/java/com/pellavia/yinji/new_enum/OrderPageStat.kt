/*
 * One tracking constant whose type string labels the order confirmation page.
 */
package com.pellavia.yinji.new_enum

enum class OrderPageStat(val type: String) {
    /**
     * 确认页
     */
    ORDER_CONFIRMATION("唤醒确认页")
}
