/*
 * Prize kinds: pass coins are type 1 and coupons type 2.
 */
package com.pellavia.yinji.new_enum

public enum class PrizeType(val type: Int, des: String) {

    // 过币
    PASSCOIN(1, "过币"),

    //优惠券
    COUPON(2, "优惠券")
}
