/*
 * Groups coupon beans under an id; received starts false, but being nullable it can also hold
 * null.
 */
package com.pellavia.yinji.new_ui.order.order.data

import com.pellavia.yinji.mine.moudle.MyCouponsEntity

class JointCouponDataFo {
    var id: String? = null
    var coupons: List<MyCouponsEntity.ListBean.CouponBean?>? = null
    var received: Boolean? = false
}
