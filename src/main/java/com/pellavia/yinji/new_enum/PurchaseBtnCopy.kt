package com.pellavia.yinji.new_enum

/**
 * str holds the literal Chinese label text for each purchase button option.
 */
enum class PurchaseBtnCopy(val str: String) {

    // 立即抢购
    SNAP_UP("立即抢购"),

    // 一键拼团
    ASSEMBLE("一键拼团"),

    // 领券抢购
    COUPON_PURCHASE("领券抢购"),

    // 全价购
    FULL_PRICE("全价购"),

    // 联报优惠
    JOINT("联报优惠")
}
