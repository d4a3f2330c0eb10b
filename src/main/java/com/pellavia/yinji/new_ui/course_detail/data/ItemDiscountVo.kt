/*
 * Describes one item discount by type and title, with optional coupon and receive-course detail
 * objects.
 */
package com.pellavia.yinji.new_ui.course_detail.data

import com.pellavia.yinji.new_enum.ItemDiscountType

/**
 * 商品优惠
 */
class ItemDiscountVo {
  var type: ItemDiscountType? = null
  var title: String? = null

  var discountCouponVo: DiscountCouponVo? = null
  var receiveCourseVo: ReceiveCourseVo? = null
}
