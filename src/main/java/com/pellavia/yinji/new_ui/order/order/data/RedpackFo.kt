/*
 * Holds a coupon bean beside separate id, amount, expiry string and name fields; nothing here
 * keeps those fields in step with the bean.
 */
package com.pellavia.yinji.new_ui.order.order.data

import com.pellavia.yinji.mine.moudle.MyCouponsEntity

class RedpackFo {
    var redpack: MyCouponsEntity.ListBean.CouponBean? = null
    var id: String? = null

    var amount: Double? = null
    var expiredDateStr: String? = null
    var name: String? = null
}
