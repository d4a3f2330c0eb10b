/*
 * Holds two nullable strings, a price and a hint, both null until assigned.
 */
package com.pellavia.yinji.new_ui.order.order.data

class CouponDataVo {
    var tvPriceStr: String? = null
    var tvHintStr: String? = null
}
