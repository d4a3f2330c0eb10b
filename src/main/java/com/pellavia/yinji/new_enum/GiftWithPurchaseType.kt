package com.pellavia.yinji.new_enum

/**
 *
 *  功能: 赠品与优惠券类型
 */
enum class GiftWithPurchaseType(val type: Int) {
    /**
     * 课程
     */
    COURSE(1),

    /**
     * 优惠券
     */
    COUPON(2);
}
