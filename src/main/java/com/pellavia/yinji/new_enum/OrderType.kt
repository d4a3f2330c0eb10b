package com.pellavia.yinji.new_enum

/**
 *@description: 订单类型
 */
enum class OrderType(val type: Int) {
    /**
     * 单价
     */
    SINGLE(1),

    /**
     * 拼团
     */
    JOINT(2),

    /*********************定金类型*****************/

    /**
     * 定金单价
     */
    EXPAND_SINGLE_FRONT_MONEY_TYPE(11),

    /**
     * 定金拼团
     */
    EXPAND_JOINT_FRONT_MONEY_TYPE(12),

    /**
     * 定金尾款支付型
     */
    EXPAND_BALANCE_PAYMENT(13)
}
