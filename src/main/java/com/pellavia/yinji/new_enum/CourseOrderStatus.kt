package com.pellavia.yinji.new_enum

enum class CourseOrderStatus {
    /**
     * NULL is an ordinary entry, not Kotlin null, and needs explicit handling.
     */
    NULL,
    BUY_NOW, //立即购买
    BUY_NOW_WITH_COUPON, //带券立即购买
    FREE, //免费
    SUBSCRIBE_NOW, //立即预约
    FRONT_MONEY, //定金
    ARREARS, //补尾款
    WAIT_ARREARS, //待补尾款
    SUBSCRIBE_ING, //预约中
    WAITING, //待成团
    ASSEMBLE_ING, //拼团中
    LEARN, //开始学习
    REFUND, //退款处理中
    CANNOT_BUY, //不允许购买
    WILL_SELL, //即将开售
}
