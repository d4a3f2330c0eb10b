/*
 * Holds the display fields of a coupon, where amount is a styled SpannableString rather than a
 * number.
 */
package com.pellavia.yinji.new_ui.course_detail.data

import android.text.SpannableString

// 优惠券数据
class DiscountCouponVo {
  var name: String? = null
  var des: String? = null
  var useRule: String? = null
  var amount: SpannableString? = null
  var isReceived: Boolean? = null
}
