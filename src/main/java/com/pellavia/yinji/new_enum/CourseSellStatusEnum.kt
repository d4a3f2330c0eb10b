/*
 * Maps course sale states to integer codes 0 through 10 in order, UNKNOWN being 0.
 */
package com.pellavia.yinji.new_enum

enum class CourseSellStatusEnum(val status: Int) {
    UNKNOWN(0),
    OK(1), NOT_START(2), STOP(3), OUT(4), DISABLE(5),
    NOT_PASS(6), IN_ASSEMBLE(7), USER_OWNED(8), PROMOTION_IN_PRE_SELL(9),
    ASSEMBLE_REFUNDING(10) // 拼团处理中 (退款处理中)
}
