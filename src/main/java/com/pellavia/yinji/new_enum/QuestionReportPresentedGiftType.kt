package com.pellavia.yinji.new_enum

/**
 * @Description: 答题报告里卡片多赠品类型
 */

enum class QuestionReportPresentedGiftType(val type: Int) {
    /**
     * The type codes start at 1, and no entry maps to 0.
     */
    COUPON(1), // 优惠券
    COURSE(2) // 课程
}
