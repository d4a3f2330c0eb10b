/*
 * Wraps the list of group-buy entries for an item, and that list may be null.
 */
package com.pellavia.yinji.new_ui.course_detail.data

// 商品拼团数据Entity
class ItemAssembleDataEntity {
  var list: List<ItemAssembleDataVo>? = null
}
