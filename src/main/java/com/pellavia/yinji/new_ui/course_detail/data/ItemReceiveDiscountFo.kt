/*
 * Serializable record pairing an integer type with an optional course and an optional coupon, all
 * null by default.
 */
package com.pellavia.yinji.new_ui.course_detail.data

import com.pellavia.yinji.mine.moudle.MyCouponsEntity
import java.io.Serializable

class ItemReceiveDiscountFo : Serializable {
    var type: Int? = null
    var course: ItemReceiveCourseFo? = null
    var coupon: MyCouponsEntity.ListBean.CouponBean? = null
}
