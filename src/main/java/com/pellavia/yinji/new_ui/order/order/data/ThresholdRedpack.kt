/*
 * Pairs a coupon with an id and an amount, and every field starts null.
 */
package com.pellavia.yinji.new_ui.order.order.data

import com.pellavia.yinji.mine.moudle.MyCouponsEntity

class ThresholdRedpack {
    var id:String? = null
    var redpack: MyCouponsEntity.ListBean.CouponBean? = null
    var amount:Double? = null
}
