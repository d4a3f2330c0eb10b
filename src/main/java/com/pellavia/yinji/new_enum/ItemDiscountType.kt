/*
 * Discount item kinds, each carrying an integer type code from 0 to 3.
 */
package com.pellavia.yinji.new_enum

enum class ItemDiscountType(val type: Int) {
    NONE(0),

    TITLE(1),

    DISCOUNT_COUPON(2),

    DISCOUNT_COURSE(3)
}
