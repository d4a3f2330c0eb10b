package com.pellavia.yinji.new_enum

/**
 * 我的
 */
enum class MineStat(val type: String) {
    /**
     * 唤醒我的页面
     */
    MINE("唤醒我的页面"),

    /**
     * 我的试听点击
     */
    MING_AUDITION_CLICK("点击试听"),

    /**
     * 订单点击
     */
    MINE_ORDER_CLICK("点击订单"),

    /**
     * 资料快递点击
     */
    MINE_COURIER_CLICK("点击资料快递");
}
