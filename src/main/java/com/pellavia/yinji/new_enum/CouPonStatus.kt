/*
 * Coupon states whose integer codes are 6, 2 and 4, not sequential.
 */
package com.pellavia.yinji.new_enum

enum class CouPonStatus(val status: Int) {
    UNUSED(6),
    USED(2),
    BEHIND_TIME(4)
}
