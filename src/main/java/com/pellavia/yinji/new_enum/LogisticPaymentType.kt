/*
 * A single delivery option pairing code 0 with its display label.
 */
package com.pellavia.yinji.new_enum

/**
 * 快递方式
 */
enum class LogisticPaymentType(val type: Int, val value: String) {
    COMMON(0, "普通快递")
}
