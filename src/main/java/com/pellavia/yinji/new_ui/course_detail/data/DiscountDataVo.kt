/*
 * Holds one discount entry and its amount, where last starts as false, not null.
 */
package com.pellavia.yinji.new_ui.course_detail.data

// 优惠数据
class DiscountDataVo {
  // 优惠内容
  var name: String? = null
  var amount: Double? = null
  var last: Boolean? = false
}
