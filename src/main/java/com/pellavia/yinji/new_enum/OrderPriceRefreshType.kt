/*
 * Reasons for refreshing an order's price, carried as bare constants with no values.
 */
package com.pellavia.yinji.new_enum

enum class OrderPriceRefreshType {

    /**
     * 普通情况刷新
     */
    COMMON,

    /**
     * 普通刷新
     */
    REFRESH_PRICE,

    /**
     * 查加价支付订单详情
     */
    CHAJIAZHIFU,

    /**
     * 优惠券状态重置
     */
    RESET_COUPON,

    /**
     * 刷新邀请好友状态
     */
    INVITATION
}
