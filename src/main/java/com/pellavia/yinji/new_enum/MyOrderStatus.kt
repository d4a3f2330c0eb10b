package com.pellavia.yinji.new_enum

/**
 * 类描述 我的订单状态
 */
enum class MyOrderStatus(val value: Int) {
    /**
     * 全部
     */
    ALL(0),

    /**
     * 等待付款
     */
    WAIT_PAYMENT(1),

    /**
     * 已完成(拼团进行中)
     */
    ASSEMBLE(2),

    /**
     * 已完成（包含拼团成功、拼团满人）
     */
    COMPLETE(3);

}
