/*
 * One group-buy entry with its id, its user, and a count of people not yet joined.
 */
package com.pellavia.yinji.new_ui.course_detail.data

// 商品拼团数据
class ItemAssembleDataVo {
  var id: String? = null
  var user: ItemAssembleUserDataVo? = null
  var unAssembledPersonCount: Int? = null
}
